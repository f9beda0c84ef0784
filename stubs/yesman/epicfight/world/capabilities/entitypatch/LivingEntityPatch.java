// Stand-in for the combat mod's LivingEntityPatch: an entity's combat state, recording what it is told.
package yesman.epicfight.world.capabilities.entitypatch;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.event.EntityEventListener;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

public class LivingEntityPatch<T extends LivingEntity> {
    private final T original;
    private final EntityEventListener eventListener = new EntityEventListener();
    private EntityState entityState = new EntityState(false);
    private Entity lastAttackEntity;
    private LivingEntityPatch<?> blockedBy;
    private float hurtTimeDamage;

    public LivingEntityPatch(T original) {
        this.original = original;
        EpicFightCapabilities.attach(this);
    }

    public T getOriginal() {
        return original;
    }

    public EntityEventListener getEventListener() {
        return eventListener;
    }

    public EntityState getEntityState() {
        return entityState;
    }

    public void setEntityState(EntityState entityState) {
        this.entityState = entityState;
    }

    public void setLastAttackEntity(Entity entity) {
        this.lastAttackEntity = entity;
    }

    public Entity getLastAttackEntity() {
        return lastAttackEntity;
    }

    public void onAttackBlocked(DamageSource damageSource, LivingEntityPatch<?> opponent) {
        this.blockedBy = opponent;
    }

    public LivingEntityPatch<?> getBlockedBy() {
        return blockedBy;
    }

    public void countHurtTime(float damage) {
        this.hurtTimeDamage = damage;
    }

    public float getHurtTimeDamage() {
        return hurtTimeDamage;
    }

    public record EntityState(boolean inaction) {
    }
}
