// Stand-in for Minecraft's DamageSource: who caused a hit and what struck; either may be null.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity entity;
    private final Entity directEntity;

    public DamageSource(Entity entity, Entity directEntity) {
        this.entity = entity;
        this.directEntity = directEntity;
    }

    public Entity getEntity() {
        return entity;
    }

    public Entity getDirectEntity() {
        return directEntity;
    }
}
