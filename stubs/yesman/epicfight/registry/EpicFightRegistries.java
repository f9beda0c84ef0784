// Stand-in for the combat mod's EpicFightRegistries: the key of the skill registry.
package yesman.epicfight.registry;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

import yesman.epicfight.skill.Skill;

public final class EpicFightRegistries {

    public static final class Keys {
        public static final ResourceKey<Registry<Skill>> SKILL = new ResourceKey<>();
    }
}
