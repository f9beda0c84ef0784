/*
 * Raises a player's spell resistance from Iron's Spellbooks by a flat amount while the skill is
 * held. onInitiate attaches a transient modifier on the server, and onRemoved detaches it by the
 * same fixed id before handing back to PassiveSkill. A non-player executor, a client-side level or
 * a missing attribute instance leaves the attribute untouched in both calls.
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

public class AgainstMagicSkill extends PassiveSkill {
    private static final ResourceLocation MODIFIER_ID = ResourceLocation.fromNamespaceAndPath("efs_iss", "against_magic");
    /**
     * A flat 0.8 is added through ADD_VALUE. It stacks with any other additive modifiers before
     * multiplied ones apply.
     */
    private static final AttributeModifier MODIFIER = new AttributeModifier(MODIFIER_ID, 0.8, AttributeModifier.Operation.ADD_VALUE);

    public AgainstMagicSkill(SkillBuilder<?> builder) {
        super(builder);
    }

    @Override
    public void onInitiate(SkillContainer container, EntityEventListener eventListener) {
        super.onInitiate(container, eventListener);
        LivingEntityPatch<?> executor = container.getExecutor();
        if (executor.getOriginal() instanceof Player player){
            if (!player.level().isClientSide){
                AttributeInstance instance = player.getAttribute(AttributeRegistry.SPELL_RESIST);
                if (instance != null){
                    // A transient modifier is not written to the player's saved data. The
                    // hasModifier guard keeps the same id from being added twice.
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
                AttributeInstance instance = player.getAttribute(AttributeRegistry.SPELL_RESIST);
                if (instance != null){
                    // Removing by id only affects this skill's modifier and leaves other
                    // resistance modifiers in place.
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
        return list;
    }
}
