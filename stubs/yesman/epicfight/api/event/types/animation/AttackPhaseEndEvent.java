// Stand-in for the combat mod's AttackPhaseEndEvent: an entity's attack phase has ended.
package yesman.epicfight.api.event.types.animation;

import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class AttackPhaseEndEvent {
    private final LivingEntityPatch<?> entityPatch;

    public AttackPhaseEndEvent(LivingEntityPatch<?> entityPatch) {
        this.entityPatch = entityPatch;
    }

    public LivingEntityPatch<?> getEntityPatch() {
        return entityPatch;
    }
}
