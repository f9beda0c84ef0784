/*
 * Turns this mod's blood-into-mana passive into a trade of health for mana. It listens for Iron's
 * Spells mana changes on the game event bus. When a server-side player with the skill equipped
 * spends mana, it charges the same fraction of max health instead and restores the mana. It skips
 * this unless at least 20% of max health would remain.
 */
package org.zalnevo.efsiss.event;

import io.redspace.ironsspellbooks.api.events.ChangeManaEvent;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

import org.zalnevo.efsiss.EFSISSMod;
import org.zalnevo.efsiss.skill.EFSISSSkills;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

@EventBusSubscriber(modid = EFSISSMod.MOD_ID)
public final class ForgeEvent {

    @SubscribeEvent
    public static void changeMana(ChangeManaEvent event) {
        PlayerPatch<?> patch = EpicFightCapabilities.getPlayerPatch(event.getEntity());
        if(patch != null && patch.getPlayerSkills().isEquipping(EFSISSSkills.BLOOD_INTO_MANA.get())){
            if(patch instanceof ServerPlayerPatch serverPlayerPatch){
                if(event.getNewMana() < event.getOldMana()){
                    var serverPlayer = serverPlayerPatch.getOriginal();
                    float maxMana = (float) serverPlayer.getAttributeValue(AttributeRegistry.MAX_MANA);
                    float cost = event.getOldMana() - event.getNewMana();
                    // Fraction of the mana pool spent, which is then applied to max health.
                    float ratio = cost / maxMana;
                    // Strict check against the 20% floor, for example max mana 100, spend 20, max
                    // health 20: cost 4 health, so from 10 health it drops to 6 and mana stays at
                    // its old value, but from 8 health (8 - 4 = 4, not above 4) the mana is spent
                    // as usual.
                    if (serverPlayer.getHealth() - serverPlayer.getMaxHealth() * ratio > serverPlayer.getMaxHealth() * 0.2F) {
                        serverPlayer.setHealth(serverPlayer.getHealth() - serverPlayer.getMaxHealth() * ratio);
                        event.setNewMana(event.getOldMana());
                    }
                }
            }
        }
    }

    private ForgeEvent() {
    }

}
