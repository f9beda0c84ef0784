// Stand-in for the combat mod's TakeDamageEvent: a hit coming in on an entity, which a skill may cancel.
package yesman.epicfight.api.event.types.entity;

import net.minecraft.world.damagesource.DamageSource;

import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class TakeDamageEvent {

    public static class Income {
        private final LivingEntityPatch<?> entityPatch;
        private final DamageSource damageSource;
        private final float damage;
        private boolean canceled;

        public Income(LivingEntityPatch<?> entityPatch, DamageSource damageSource, float damage) {
            this.entityPatch = entityPatch;
            this.damageSource = damageSource;
            this.damage = damage;
        }

        public LivingEntityPatch<?> getEntityPatch() {
            return entityPatch;
        }

        public DamageSource getDamageSource() {
            return damageSource;
        }

        public float getDamage() {
            return damage;
        }

        public void cancel() {
            canceled = true;
        }

        public boolean isCanceled() {
            return canceled;
        }
    }
}
