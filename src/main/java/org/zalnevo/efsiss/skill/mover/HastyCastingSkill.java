/*
 * Gives a player a flat bonus on the casting-movespeed attribute from Iron's Spellbooks for as
 * long as this skill is held. onInitiate adds one transient modifier under a fixed id, and
 * onRemoved takes it off by that same id. The two calls therefore pair up on the same attribute.
 * Both act only on the server and only when the executor wraps a Player.
 */
package org.zalnevo.efsiss.skill.mover;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;

import yesman.epicfight.api.event.EntityEventListener;
import yesman.epicfight.api.utils.side.ClientOnly;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class HastyCastingSkill extends Skill {
    private static final ResourceLocation MODIFIER_ID = ResourceLocation.fromNamespaceAndPath("efs_iss", "hasty_casting");
    /**
     * Adds 1e9 through ADD_VALUE, so it stacks with other additive modifiers on the attribute. The
     * value is fixed, with no scaling by level or stack.
     */
    private static final AttributeModifier MODIFIER = new AttributeModifier(MODIFIER_ID, 1e9, AttributeModifier.Operation.ADD_VALUE);

    public HastyCastingSkill(SkillBuilder<?> builder) {
        super(builder);
    }

    @Override
    public void onInitiate(SkillContainer container, EntityEventListener eventListener) {
        super.onInitiate(container, eventListener);
        LivingEntityPatch<?> executor = container.getExecutor();
        if (executor.getOriginal() instanceof Player player){
            if (!player.level().isClientSide){
                AttributeInstance instance = player.getAttribute(AttributeRegistry.CASTING_MOVESPEED);
                if (instance != null){
                    // The hasModifier guard stops a repeated initiation from adding the same id a
                    // second time. The attribute instance does not accept a duplicate id.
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
                AttributeInstance instance = player.getAttribute(AttributeRegistry.CASTING_MOVESPEED);
                if (instance != null){
                    // Removal goes by id, so it has no effect if the modifier was never added, for
                    // example for a player whose attribute instance was null.
                    instance.removeModifier(MODIFIER_ID);
                }
            }
        }
        super.onRemoved(container);
    }

    /**
     * Returns false, so the skill never asks to be drawn.
     */
    @ClientOnly
    public boolean shouldDraw(SkillContainer container) {
        return false;
    }
}
