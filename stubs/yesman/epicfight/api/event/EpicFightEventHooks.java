// Stand-in for the combat mod's EpicFightEventHooks: the two hooks the mod's skills listen on.
package yesman.epicfight.api.event;

import yesman.epicfight.api.event.types.animation.AttackPhaseEndEvent;
import yesman.epicfight.api.event.types.entity.TakeDamageEvent;

public final class EpicFightEventHooks {

    public static final class Hook<E> {
    }

    public static final class Entity {
        public static final Hook<TakeDamageEvent.Income> TAKE_DAMAGE_INCOME = new Hook<>();
    }

    public static final class Animation {
        public static final Hook<AttackPhaseEndEvent> ATTACK_PHASE_END = new Hook<>();
    }
}
