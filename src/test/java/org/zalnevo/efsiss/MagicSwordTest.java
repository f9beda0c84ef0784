/*
 * Checks the skill that casts the player's selected spell when an attack phase ends, together with
 * the cast helper in EFSISSUtils and the mixin handler that hides the vanilla model. Tests build a
 * player with a chosen mana and selection, equip the skill, fire ATTACK_PHASE_END through the
 * player's listener, and then read the current cast from MagicData. Packets land in the player's
 * connection, so a test can tell a silent refusal from one the player is told about.
 */
package org.zalnevo.efsiss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.redspace.ironsspellbooks.api.events.SpellPreCastEvent;
import io.redspace.ironsspellbooks.api.magic.SpellSelectionManager;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.api.spells.SpellData;
import io.redspace.ironsspellbooks.network.casting.OnCastStartedPacket;
import io.redspace.ironsspellbooks.network.casting.UpdateCastingStatePacket;

import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.zalnevo.efsiss.mixin.PlayerAnimatorCompatMixin;
import org.zalnevo.efsiss.skill.EFSISSSkills;
import org.zalnevo.efsiss.util.EFSISSUtils;

import yesman.epicfight.api.client.event.types.render.ValidatePlayerModelEvent;
import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.types.animation.AttackPhaseEndEvent;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class MagicSwordTest {
    // Costs 5 mana a level, so 25 at level 5.
    private final AbstractSpell spell = new AbstractSpell("firebolt", new SchoolType("fire"), 5, 20);

    /**
     * A null selection leaves the player with no selection at all, which the tests tell apart from
     * a selection holding SpellData.EMPTY.
     */
    private ServerPlayerPatch armed(float mana, SpellData selected) {
        var patch = Host.player(20, mana);
        Host.magic(patch).setSelection(selected == null ? null : new SpellSelectionManager.SelectionOption(selected, "spellbook", CastSource.SPELL_BOOK));
        Host.equip(patch, EFSISSSkills.MAGIC_SWORD);
        return patch;
    }

    private static ServerPlayerPatch attackPhaseEnd(ServerPlayerPatch patch) {
        patch.getEventListener().fire(EpicFightEventHooks.Animation.ATTACK_PHASE_END, new AttackPhaseEndEvent(patch));
        return patch;
    }

    private ServerPlayerPatch swordsman(float mana, SpellData selected) {
        return attackPhaseEnd(armed(mana, selected));
    }

    /**
     * Reads 0 when no cast is running, so 0 means nothing was cast.
     */
    private static int castLevel(ServerPlayerPatch patch) {
        SpellData casting = Host.magic(patch).getCastingSpell();
        return casting == null ? 0 : casting.getLevel();
    }

    @Test
    void castsTheSelectedSpellAtTheEndOfAnAttackPhase() {
        var patch = swordsman(100, new SpellData(spell, 5));
        assertEquals(5, castLevel(patch));
        // With CAST_TIME_REDUCTION at its default of 1, the firebolt's 20 ticks stay 20.
        assertEquals(spell.getEffectiveCastTime(5, patch.getOriginal()), Host.magic(patch).getCastDuration());
        List<Object> sent = patch.getOriginal().connection.sent;
        assertEquals(2, sent.size());
        // The casting state goes out before the cast-start notice, and nothing else is sent.
        assertTrue(sent.get(0) instanceof UpdateCastingStatePacket && sent.get(1) instanceof OnCastStartedPacket);
    }

    @Test
    void aSpellOnCooldownIsCastWeakerOrNotAtAll() {
        var patch = armed(100, new SpellData(spell, 5));
        // With 35 of 100 ticks left, the level-5 spell is cast at level 2 instead of being
        // refused.
        Host.magic(patch).getPlayerCooldowns().addCooldown(spell, 100, 35);
        assertEquals(2, castLevel(attackPhaseEnd(patch)));

        // A cast in progress is left alone, so without this reset the next attack phase end would
        // keep the level-2 cast and the check below could not see a refusal.
        Host.magic(patch).resetCastingState();
        Host.magic(patch).getPlayerCooldowns().addCooldown(spell, 100, 50);
        // With half the cooldown left, nothing is cast.
        assertEquals(0, castLevel(attackPhaseEnd(patch)));
    }

    @Test
    void castsNothingWithoutASelectionASpellOrEnoughMana() {
        assertEquals(0, castLevel(swordsman(100, null)));
        assertEquals(0, castLevel(swordsman(100, SpellData.EMPTY)));
        // A shortfall returns silently.
        var poor = swordsman(24, new SpellData(spell, 5));
        // 24 is one short of the 25 that a level-5 firebolt costs.
        assertEquals(0, castLevel(poor));
        assertTrue(poor.getOriginal().connection.sent.isEmpty());
        // Exactly the cost is enough.
        assertEquals(5, castLevel(swordsman(25, new SpellData(spell, 5))));

        // A cast in progress is left alone.
        var casting = swordsman(100, new SpellData(spell, 5));
        assertEquals(5, castLevel(attackPhaseEnd(casting)));
        // These are still the two packets of the first cast, because the second attack phase end
        // sent nothing.
        assertEquals(2, casting.getOriginal().connection.sent.size());
    }

    @Test
    void attemptInitiateCastShowsFailuresHonoursCancellingAndEndsACastInProgress() {
        var patch = Host.player(20, 100);
        var player = patch.getOriginal();
        Host.magic(patch).getPlayerCooldowns().addCooldown(spell, 100, 10);
        EFSISSUtils.attemptInitiateCast(spell, ItemStack.EMPTY, 5, player.level(), player, CastSource.SPELL_BOOK, "spellbook", true);
        assertFalse(Host.magic(patch).isCasting());
        // The failure reason is shown to the player as an action-bar message, and no cast starts.
        assertEquals(List.of(new ClientboundSetActionBarTextPacket(Component.literal("firebolt is on cooldown"))), player.connection.sent);

        var cancelled = Host.player(20, 100);
        // This listener stays on the global game bus for the rest of the run, so it cancels only
        // for this one player and leaves later casts alone.
        NeoForge.EVENT_BUS.addListener(SpellPreCastEvent.class, event -> event.setCanceled(event.getEntity() == cancelled.getOriginal()));
        EFSISSUtils.attemptInitiateCast(spell, ItemStack.EMPTY, 5, cancelled.getOriginal().level(), cancelled.getOriginal(), CastSource.SPELL_BOOK, "spellbook", true);
        assertFalse(Host.magic(cancelled).isCasting());

        var casting = swordsman(100, new SpellData(spell, 5));
        EFSISSUtils.attemptInitiateCast(spell, ItemStack.EMPTY, 5, casting.getOriginal().level(), casting.getOriginal(), CastSource.SPELL_BOOK, "spellbook", true);
        // Calling it while a cast is running ends that cast instead of starting a new one.
        assertNull(Host.magic(casting).getCastingSpell());
    }

    @Test
    void theVanillaModelIsHiddenOnlyWhileEquippedAndInAction() throws Exception {
        // The handler is private and is reached by reflection, then called as the injected code
        // would call it, with a CallbackInfo for renderEvent.
        Method handler = PlayerAnimatorCompatMixin.class.getDeclaredMethod("efsIss$hideVanillaModel", ValidatePlayerModelEvent.class, CallbackInfo.class);
        handler.setAccessible(true);
        // Zero mana and no selection keep the skill from casting, so only being equipped sets this
        // player apart.
        var sworded = swordsman(0, null);
        var plain = Host.player(20, 0);
        for (var patch : List.of(sworded, plain)) {
            for (boolean inaction : new boolean[] {false, true}) {
                patch.setEntityState(new LivingEntityPatch.EntityState(inaction));
                var event = new ValidatePlayerModelEvent(patch);
                handler.invoke(new PlayerAnimatorCompatMixin(), event, new CallbackInfo("renderEvent", false));
                // Of the four cases, only equipped and in action hides the model.
                assertEquals(!(patch == sworded && inaction), event.shouldRender());
            }
        }
    }
}
