// Stand-in for the combat mod's Skill: id, slot category, resource and the hooks a skill overrides.
package yesman.epicfight.skill;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.api.event.EntityEventListener;

public class Skill {
    private final ResourceLocation registryName;
    private final SkillCategories category;
    protected final Resource resource;

    public Skill(SkillBuilder<?> builder) {
        this.registryName = builder.registryName;
        this.category = builder.category;
        this.resource = builder.resource;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }

    public SkillCategories getCategory() {
        return category;
    }

    public Resource getResource() {
        return resource;
    }

    public void onInitiate(SkillContainer container, EntityEventListener eventListener) {
    }

    public void onRemoved(SkillContainer container) {
        container.getExecutor().getEventListener().removeListeners(this);
    }

    public void updateContainer(SkillContainer container) {
    }

    public void executeOnServer(SkillContainer container, CompoundTag args) {
    }

    public enum Resource {
        NONE, COOLDOWN
    }
}
