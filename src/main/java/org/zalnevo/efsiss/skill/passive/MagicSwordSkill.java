/*
 * After each attack phase of a server player, casts the spell currently selected in Iron's
 * Spellbooks, with no item. It returns early if there is no selection, the selected spell is
 * empty, or a cast is already running. Otherwise it picks between a full cast and one weakened by
 * the remaining cooldown. onInitiate hooks onAttackPhaseEnd in, and createSkillBuilder ties this
 * class to a passive builder.
 */
package org.zalnevo.efsiss.skill.passive;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.magic.SpellSelectionManager;
import io.redspace.ironsspellbooks.api.spells.SpellData;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.zalnevo.efsiss.util.EFSISSUtils;

import yesman.epicfight.api.event.EntityEventListener;
import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.types.animation.AttackPhaseEndEvent;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.passive.PassiveSkill;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class MagicSwordSkill extends PassiveSkill {

    public MagicSwordSkill(SkillBuilder<?> builder) {
        super(builder);
    }

    @Override
    public void onInitiate(SkillContainer container, EntityEventListener eventListener) {
        super.onInitiate(container, eventListener);
        eventListener.registerEvent(EpicFightEventHooks.Animation.ATTACK_PHASE_END, this::onAttackPhaseEnd, this);
    }

    private void onAttackPhaseEnd(AttackPhaseEndEvent event) {
        if (event.getEntityPatch() instanceof ServerPlayerPatch playerpatch) {
            ServerPlayer player = playerpatch.getOriginal();
            // A new selection manager is built for each event from the player's current state.
            SpellSelectionManager selectionManager = new SpellSelectionManager(player);
            SpellSelectionManager.SelectionOption selection = selectionManager.getSelection();
            if (selection == null) return;

            SpellData currentSpell = selectionManager.getSelectedSpellData();
            // Compared by reference with the shared EMPTY instance.
            if (currentSpell == SpellData.EMPTY) return;

            MagicData magicData = MagicData.getPlayerMagicData(player);
            // Skipping while casting keeps an attack from starting a cast over the current one.
            if (magicData.isCasting()) return;

            int spellLevel = currentSpell.getSpell().getLevelFor(currentSpell.getLevel(), player);
            float cooldown = magicData.getPlayerCooldowns().getCooldownPercent(currentSpell.getSpell());

            // While the spell is on cooldown, cast a weakened version scaled down by the remaining cooldown
            if (cooldown > 0) {
                // Example: level 5 and cooldown 0.35 give 10 × 0.35 = 3.5, cut to 3, so level 2 is
                // cast. At cooldown 0.5 the level falls to 0 and nothing is cast.
                spellLevel -= (int) (10 * cooldown);
                if (spellLevel>0){
                    // The two branches differ only in the level passed and the final flag, which
                    // is false here and true below.
                    EFSISSUtils.attemptInitiateCast(currentSpell.getSpell(), ItemStack.EMPTY, spellLevel, player.level(), player, selection.getCastSource(), selection.slot, false);
                }
            } else {
                EFSISSUtils.attemptInitiateCast(currentSpell.getSpell(), ItemStack.EMPTY, spellLevel, player.level(), player, selection.getCastSource(), selection.slot, true);
            }

        }
    }

    @Override
    public void onRemoved(SkillContainer container) {
        super.onRemoved(container);
    }

    public static SkillBuilder<?> createSkillBuilder() {
        return PassiveSkill.createPassiveBuilder(MagicSwordSkill::new);
    }
}
