/*
 * A guard-slot skill that absorbs incoming damage with mana. When it is set up on a container, it
 * registers a handler for Epic Fight's damage-income event. For a server player, the handler
 * converts the hit into the same fraction of max mana. If that much mana is available, it pays the
 * mana and cancels the damage, then reports the hit to both attacker patches as blocked. Otherwise
 * the damage goes through untouched.
 */
package org.zalnevo.efsiss.skill.guard;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.event.EntityEventListener;
import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.types.entity.TakeDamageEvent;
import yesman.epicfight.api.utils.side.ClientOnly;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class ManaShieldSkill extends Skill {

    public ManaShieldSkill(SkillBuilder<?> builder) {
        super(builder);
    }

    @Override
    public void onInitiate(SkillContainer container, EntityEventListener eventListener) {
        super.onInitiate(container, eventListener);
        // The handler is tied to this skill instance as owner, with priority 1 in the listener.
        eventListener.registerEvent(EpicFightEventHooks.Entity.TAKE_DAMAGE_INCOME, this::onDamage, this, 1);
    }

    private void onDamage(TakeDamageEvent.Income event){
        if(event.getEntityPatch() instanceof ServerPlayerPatch serverPlayerPatch){
            var serverPlayer = serverPlayerPatch.getOriginal();
            var magicData = MagicData.getPlayerMagicData(serverPlayer);
            float maxMana = (float) serverPlayer.getAttributeValue(AttributeRegistry.MAX_MANA);
            float damage = event.getDamage();
            // Worked example: with max health 20, a 5-damage hit gives ratio 0.25, and with max
            // mana 200 that costs 50 mana.
            float ratio = damage / serverPlayer.getMaxHealth();
            // Strictly greater, so in the example exactly 50 mana is not enough and the player
            // takes the hit.
            if(magicData.getMana() > ratio * maxMana){
                magicData.addMana(- ratio * maxMana);
                // Cancelling the event drops the damage. The lines after it keep the hurt-time
                // bookkeeping and the combat reactions that a real hit would have produced.
                event.cancel();
                serverPlayerPatch.countHurtTime(damage);
                // The source entity (for example the shooter) records this player as its last
                // attack target, if it has a living patch.
                EpicFightCapabilities.getUnparameterizedEntityPatch(event.getDamageSource().getEntity(), LivingEntityPatch.class)
                        .ifPresent(attackerPatch -> attackerPatch.setLastAttackEntity(serverPlayer));
                // The direct entity (for example the projectile or melee attacker) gets the
                // blocked-attack callback with this player's patch.
                EpicFightCapabilities.getParameterizedEntityPatch(event.getDamageSource().getDirectEntity(), LivingEntity.class, LivingEntityPatch.class)
                        .ifPresent(entityPatch -> entityPatch.onAttackBlocked(event.getDamageSource(), serverPlayerPatch));
            }
        }
    }

    @Override
    public void onRemoved(SkillContainer container) {
        super.onRemoved(container);
    }

    /**
     * Returning false keeps this skill from being drawn in the client GUI.
     */
    @ClientOnly
    public boolean shouldDraw(SkillContainer container) {
        return false;
    }

}
