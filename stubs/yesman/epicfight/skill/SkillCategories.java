// Stand-in for the combat mod's SkillCategories: the slots a skill fills.
package yesman.epicfight.skill;

public enum SkillCategories {
    PASSIVE, IDENTITY, MOVER, GUARD
}
