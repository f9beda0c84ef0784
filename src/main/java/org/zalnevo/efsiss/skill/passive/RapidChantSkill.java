/*
 * Adds a flat point to the cast-time-reduction attribute from Iron's Spellbooks while the skill is
 * held. onInitiate attaches a transient modifier on the server and onRemoved detaches it by the
 * same fixed id. A non-player executor, a client-side level or a null attribute instance skips
 * both steps.
 */
package org.zalnevo.efsiss.skill.passive;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;

import yesman.epicfight.api.event.EntityEventListener;
import yesman.epicfight.api.utils.side.ClientOnly;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.passive.PassiveSkill;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class RapidChantSkill extends PassiveSkill {

    private static final ResourceLocation MODIFIER_ID = ResourceLocation.fromNamespaceAndPath("efs_iss", "rapid_chant");
    /**
     * Adds exactly 1 through ADD_VALUE, stacking with other additive modifiers before multiplied
     * ones.
     */
    private static final AttributeModifier MODIFIER = new AttributeModifier(MODIFIER_ID, 1, AttributeModifier.Operation.ADD_VALUE);

    public RapidChantSkill(SkillBuilder<?> builder) {
        super(builder);
    }

    @Override
    public void onInitiate(SkillContainer container, EntityEventListener eventListener) {
        super.onInitiate(container, eventListener);
        LivingEntityPatch<?> executor = container.getExecutor();
        if (executor.getOriginal() instanceof Player player){
            if (!player.level().isClientSide){
                AttributeInstance instance = player.getAttribute(AttributeRegistry.CAST_TIME_REDUCTION);
                if (instance != null){
                    // The guard avoids a second add of the same id if initiation repeats. A
                    // transient modifier is not kept in the player's saved data.
                    if (!instance.hasModifier(MODIFIER_ID)) instance.addTransientModifier(MODIFIER);
                }
            }
        }
    }

    @Override
    public void onRemoved(SkillContainer container) {
        LivingEntityPatch<?> executor = container.getExecutor();
        if (executor.getOriginal() instanceof Player player){
            if (!player.level().isClientSide){
                AttributeInstance instance = player.getAttribute(AttributeRegistry.CAST_TIME_REDUCTION);
                if (instance != null){
                    // Removes only this skill's modifier by id and leaves the rest of the
                    // attribute alone.
                    instance.removeModifier(MODIFIER_ID);
                }
            }
        }
        super.onRemoved(container);
    }

    @ClientOnly
    public boolean shouldDraw(SkillContainer container) {
        // Returns false, so the skill is never drawn.
        return false;
    }
    @ClientOnly
    public List<Object> getTooltipArgsOfScreen(List<Object> list) {
        // Returns the tooltip arguments unchanged.
        return list;
    }
}
