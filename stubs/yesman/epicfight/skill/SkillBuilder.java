// Stand-in for the combat mod's SkillBuilder: collects a skill's category and resource, then builds it.
package yesman.epicfight.skill;

import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;

public class SkillBuilder<T extends Skill> {
    private final Function<SkillBuilder<T>, T> constructor;
    ResourceLocation registryName;
    SkillCategories category;
    Skill.Resource resource = Skill.Resource.NONE;

    public SkillBuilder(Function<SkillBuilder<T>, T> constructor) {
        this.constructor = constructor;
    }

    public SkillBuilder<T> setCategory(SkillCategories category) {
        this.category = category;
        return this;
    }

    public SkillBuilder<T> setResource(Skill.Resource resource) {
        this.resource = resource;
        return this;
    }

    public T build(ResourceLocation registryName) {
        this.registryName = registryName;
        return constructor.apply(this);
    }
}
