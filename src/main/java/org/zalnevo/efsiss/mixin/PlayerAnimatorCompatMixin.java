/*
 * Injects at the start of Epic Fight's player-animator compatibility render handler. While a
 * player has the magic sword passive equipped and their entity state is in action, it sets the
 * validation event to not render the player model. It only sets the flag and does not cancel the
 * callback, so the target method's own body still runs afterwards.
 */
package org.zalnevo.efsiss.mixin;

import org.zalnevo.efsiss.skill.EFSISSSkills;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import yesman.epicfight.api.client.event.types.render.ValidatePlayerModelEvent;
import yesman.epicfight.compat.playeranimator.PlayerAnimatorCompat;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

@Mixin(value = PlayerAnimatorCompat.class, remap = false)
public class PlayerAnimatorCompatMixin {
    @Inject(method={"renderEvent"}, at={@At(value="HEAD")}, remap=false)
    private void efsIss$hideVanillaModel(ValidatePlayerModelEvent event, CallbackInfo ci) {
        PlayerPatch<?> playerPatch = event.getPlayerPatch();
        // All three conditions must hold, and a null patch skips the check entirely.
        if (playerPatch != null && playerPatch.getPlayerSkills().isEquipping(EFSISSSkills.MAGIC_SWORD.get()) && playerPatch.getEntityState().inaction()) {
            event.setShouldRender(false);
        }
    }

}
