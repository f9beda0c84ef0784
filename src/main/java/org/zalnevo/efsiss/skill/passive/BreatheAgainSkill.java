/*
 * Saves a server player from a hit that would take all remaining health, in exchange for the
 * skill's resource and a large mana drain. onInitiate subscribes onDamage to incoming damage at
 * priority 1. onDamage checks the hit and consumes the resource, then calls executeOnServer for
 * the totem sound. It cancels the damage while still reporting the hit to both attacker sides as
 * blocked.
 */
package org.zalnevo.efsiss.skill.passive;

import io.redspace.ironsspellbooks.api.magic.MagicData;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.event.EntityEventListener;
import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.types.entity.TakeDamageEvent;
import yesman.epicfight.api.utils.side.ClientOnly;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.passive.PassiveSkill;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class BreatheAgainSkill extends PassiveSkill {
    public BreatheAgainSkill(SkillBuilder<?> builder) {
        super(builder);
    }

    @Override
    public void onInitiate(SkillContainer container, EntityEventListener eventListener) {
        super.onInitiate(container, eventListener);
        eventListener.registerEvent(EpicFightEventHooks.Entity.TAKE_DAMAGE_INCOME, this::onDamage, this, 1);
    }

    private void onDamage(TakeDamageEvent.Income event) {
        LivingEntityPatch<?> entityPatch = event.getEntityPatch();
        if (entityPatch instanceof ServerPlayerPatch serverPlayerPatch) {
            ServerPlayer player = serverPlayerPatch.getOriginal();

            // Only damage that would leave no health triggers the skill.
            if (event.getDamage() < player.getHealth()) {
                return;
            }

            // Example: with 6 health, a 6-damage hit reaches this point, while a 5.9 hit returned
            // above. If the resource cannot be paid, the hit goes through unchanged.
            if (!serverPlayerPatch.consumeForSkill(this, resource)) {
                return;
            }

            MagicData magicdata = MagicData.getPlayerMagicData(player);
            // Subtracts 1e13 from the player's mana as the second cost of the save.
            magicdata.addMana(-1e13f);

            // orElseThrow throws if the player holds no container for this skill. The listener is
            // only added from this skill's own onInitiate.
            SkillContainer container = serverPlayerPatch.getSkillContainerFor(this).orElseThrow();
            this.executeOnServer(container, new CompoundTag());
            // Cancelling stops the damage. The calls after it still record hurt time and the
            // attacker link, as after a blocked hit.
            event.cancel();
            serverPlayerPatch.countHurtTime(event.getDamage());
            EpicFightCapabilities.getUnparameterizedEntityPatch(event.getDamageSource().getEntity(), LivingEntityPatch.class).ifPresent(attackerPatch -> attackerPatch.setLastAttackEntity(player));
            // Each lookup acts only when a matching patch is present, so a source with no patched
            // entity skips it.
            EpicFightCapabilities.getParameterizedEntityPatch(event.getDamageSource().getDirectEntity(), LivingEntity.class, LivingEntityPatch.class).ifPresent(entityPatchIn -> entityPatchIn.onAttackBlocked(event.getDamageSource(), serverPlayerPatch));
        }
    }

    @Override
    public void onRemoved(SkillContainer container) {
        super.onRemoved(container);
    }

    @Override
    public void executeOnServer(SkillContainer container, CompoundTag args) {
        super.executeOnServer(container, args);
        if (container.getExecutor() instanceof ServerPlayerPatch patch) {
            patch.getOriginal().playSound(SoundEvents.TOTEM_USE, 1f, 1f);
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
