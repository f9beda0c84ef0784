// Stand-in for the combat mod's PlayerPatch: a player's equipped skills and the resources they pay.
package yesman.epicfight.world.capabilities.entitypatch.player;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.player.Player;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class PlayerPatch<T extends Player> extends LivingEntityPatch<T> {
    private final Map<Skill, SkillContainer> containers = new LinkedHashMap<>();
    private final PlayerSkills playerSkills = new PlayerSkills();

    public PlayerPatch(T original) {
        super(original);
    }

    public PlayerSkills getPlayerSkills() {
        return playerSkills;
    }

    public Optional<SkillContainer> getSkillContainerFor(Skill skill) {
        return Optional.ofNullable(containers.get(skill));
    }

    public boolean consumeForSkill(Skill skill, Skill.Resource resource) {
        if (resource == Skill.Resource.NONE) {
            return true;
        }
        SkillContainer container = containers.get(skill);
        if (container == null || container.getStack() <= 0) {
            return false;
        }
        container.setStack(container.getStack() - 1);
        return true;
    }

    public class PlayerSkills {

        public boolean isEquipping(Skill skill) {
            return containers.containsKey(skill);
        }

        // Host side: equipping initiates the skill on this player, removing ends it.
        public SkillContainer equip(Skill skill) {
            SkillContainer container = new SkillContainer(PlayerPatch.this, skill);
            containers.put(skill, container);
            skill.onInitiate(container, getEventListener());
            return container;
        }

        public void remove(Skill skill) {
            SkillContainer container = containers.remove(skill);
            if (container != null) {
                skill.onRemoved(container);
            }
        }

        // Host side: one update of every equipped skill.
        public void tick() {
            for (SkillContainer container : List.copyOf(containers.values())) {
                container.getSkill().updateContainer(container);
            }
        }
    }
}
