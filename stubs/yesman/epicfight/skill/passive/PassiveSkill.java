// Stand-in for the combat mod's PassiveSkill: a skill for the passive slots.
package yesman.epicfight.skill.passive;

import java.util.function.Function;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillCategories;

public class PassiveSkill extends Skill {

    public PassiveSkill(SkillBuilder<?> builder) {
        super(builder);
    }

    public static <T extends PassiveSkill> SkillBuilder<T> createPassiveBuilder(Function<SkillBuilder<T>, T> constructor) {
        return new SkillBuilder<>(constructor).setCategory(SkillCategories.PASSIVE).setResource(Skill.Resource.NONE);
    }
}
