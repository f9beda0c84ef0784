// Stand-in for the combat mod's SkillContainer: one equipped skill of a player and its stacks.
package yesman.epicfight.skill;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class SkillContainer {
    private final PlayerPatch<?> executor;
    private final Skill skill;
    private int stack;

    public SkillContainer(PlayerPatch<?> executor, Skill skill) {
        this.executor = executor;
        this.skill = skill;
        // A cooldown skill starts with one stack to spend.
        this.stack = skill.getResource() == Skill.Resource.COOLDOWN ? 1 : 0;
    }

    public PlayerPatch<?> getExecutor() {
        return executor;
    }

    public Skill getSkill() {
        return skill;
    }

    public int getStack() {
        return stack;
    }

    public void setStack(int stack) {
        this.stack = stack;
    }
}
