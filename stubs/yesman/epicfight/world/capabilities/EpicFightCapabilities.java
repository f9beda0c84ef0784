// Stand-in for the combat mod's EpicFightCapabilities: finds the patch attached to an entity.
package yesman.epicfight.world.capabilities;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;

import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public final class EpicFightCapabilities {
    private static final Map<Entity, LivingEntityPatch<?>> PATCHES = new WeakHashMap<>();

    public static void attach(LivingEntityPatch<?> patch) {
        PATCHES.put(patch.getOriginal(), patch);
    }

    public static PlayerPatch<?> getPlayerPatch(Entity entity) {
        return getUnparameterizedEntityPatch(entity, PlayerPatch.class).orElse(null);
    }

    public static <T> Optional<T> getUnparameterizedEntityPatch(Entity entity, Class<T> patchClass) {
        return Optional.ofNullable(PATCHES.get(entity)).filter(patchClass::isInstance).map(patchClass::cast);
    }

    public static <E, T> Optional<T> getParameterizedEntityPatch(Entity entity, Class<E> entityClass, Class<T> patchClass) {
        return entityClass.isInstance(entity) ? getUnparameterizedEntityPatch(entity, patchClass) : Optional.empty();
    }
}
