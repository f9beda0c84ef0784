/*
 * Refills a server player's mana when it drops below a tenth of max mana and the skill's resource
 * can be paid. The check runs on every container update. A successful refill adds a full max-mana
 * amount, then executeOnServer plays the pickup sound.
 */
package org.zalnevo.efsiss.skill.passive;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;

import yesman.epicfight.api.utils.side.ClientOnly;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.passive.PassiveSkill;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class ReserveManaSkill extends PassiveSkill {
    public ReserveManaSkill(SkillBuilder<?> builder) {
        super(builder);
    }

    @Override
    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);
        LivingEntityPatch<?> executor = container.getExecutor();
        if (executor instanceof ServerPlayerPatch playerPatch) {
            ServerPlayer serverPlayer = playerPatch.getOriginal();
            MagicData magicData = MagicData.getPlayerMagicData(serverPlayer);
            float playerMaxMana = (float)serverPlayer.getAttributeValue(AttributeRegistry.MAX_MANA);

            // Example: max mana 200 sets the limit at 20, so mana 19 triggers and mana 20 does
            // not.
            if (magicData.getMana() < (playerMaxMana/10)) {
                // Payment decides the refill. If it fails, the same check runs again on the next
                // update.
                if (playerPatch.consumeForSkill(this, resource)){
                    // Adds the whole max rather than the missing amount, so 19 mana plus 200 is
                    // passed as 219.
                    magicData.addMana(playerMaxMana);
                    this.executeOnServer(container, new CompoundTag());
                }
            }

        }

    }

    @Override
    public void executeOnServer(SkillContainer container, CompoundTag args) {
        super.executeOnServer(container, args);
        if (container.getExecutor() instanceof ServerPlayerPatch patch) {
            patch.getOriginal().playSound(SoundEvents.EXPERIENCE_ORB_PICKUP, 1f, 1f);
        }
    }

    @ClientOnly
    public boolean shouldDraw(SkillContainer container) {
        // Drawn only while the container's stack count is zero.
        return container.getStack() == 0;
    }

    @ClientOnly
    public List<Object> getTooltipArgsOfScreen(List<Object> list) {
        return list;
    }
}

/**
 * 触发条件：
 * 1. 玩家拥有该技能
 * 2. 玩家当前蓝量为蓝上限的10%以内
 * 3. 有资源满足该技能的消耗
 * 触发方式：
 * 1. 被动触发，立刻加蓝
 * 触发结果
 * 1. 恢复玩家蓝量到满
 * 2. 消耗资源
 */
