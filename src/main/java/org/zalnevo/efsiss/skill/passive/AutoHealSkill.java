/*
 * On every container update for a server player, trades 2% of max mana for 2% of max health while
 * the player is wounded and has any mana left. There is no cooldown or resource check of its own,
 * so the exchange repeats each update until health is full or mana runs out.
 */
package org.zalnevo.efsiss.skill.passive;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

import yesman.epicfight.api.utils.side.ClientOnly;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.passive.PassiveSkill;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class AutoHealSkill extends PassiveSkill {
    public AutoHealSkill(SkillBuilder<?> builder) {
        super(builder);
    }

    @Override
    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);
        LivingEntityPatch<?> executor = container.getExecutor();
        // Only server player patches pass, so client-side updates do nothing.
        if (executor instanceof ServerPlayerPatch playerPatch) {
            ServerPlayer serverPlayer = playerPatch.getOriginal();
            MagicData magicData = MagicData.getPlayerMagicData(serverPlayer);
            float playerMaxHealth = serverPlayer.getMaxHealth();
            float playerHealth = serverPlayer.getHealth();
            float playerMaxMana = (float)serverPlayer.getAttributeValue(AttributeRegistry.MAX_MANA);
            // Example: max health 20, health 15, max mana 100, mana 1. The ratio is 0.75, which is
            // below 1, and the mana is above 0, so 2 mana is removed and 0.4 health is restored.
            // Mana only has to be above zero, not at or above the cost.
            if (playerHealth / playerMaxHealth < 1 && magicData.getMana() > 0){
                magicData.addMana(-playerMaxMana * 2/100);
                serverPlayer.heal(playerMaxHealth * 2/100);
            }
        }
    }

    @ClientOnly
    public boolean shouldDraw(SkillContainer container) {
        return false;
    }

    @ClientOnly
    public List<Object> getTooltipArgsOfScreen(List<Object> list) {
        return list;
    }
}
