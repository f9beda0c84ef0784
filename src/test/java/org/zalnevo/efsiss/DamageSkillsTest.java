/*
 * Checks the skills that act on an incoming hit, and the one that changes how mana is paid, on
 * Host players with 20 max health and 100 max mana. Each hit is fired as a TakeDamageEvent.Income
 * through the player's own listener, and the game's damage step never runs, so health moves only
 * when a skill moves it.
 */
package org.zalnevo.efsiss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;
import org.zalnevo.efsiss.skill.EFSISSSkills;

import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.types.entity.TakeDamageEvent;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class DamageSkillsTest {

    /**
     * Returns the fired event so callers can see whether a skill cancelled it.
     */
    private static TakeDamageEvent.Income hit(ServerPlayerPatch patch, DamageSource source, float damage) {
        var event = new TakeDamageEvent.Income(patch, source, damage);
        patch.getEventListener().fire(EpicFightEventHooks.Entity.TAKE_DAMAGE_INCOME, event);
        return event;
    }

    /**
     * The hits pass only the entity in their DamageSource, yet the skills' marks land on this
     * patch, so building the patch is what ties it to the entity.
     */
    private static LivingEntityPatch<LivingEntity> attacker() {
        return new LivingEntityPatch<>(new LivingEntity(new Level(false), 20));
    }

    @Test
    void manaShieldPaysAHitWithItsShareOfMaxMana() {
        // At 5 mana per damage point with 100 max mana, 6 damage costs 30, so 80 falls to 50, and
        // the attacker is marked as blocked by this player.
        var patch = Host.player(20, 80);
        Host.equip(patch, EFSISSSkills.MANA_SHIELD);
        var attacker = attacker();
        var source = new DamageSource(attacker.getOriginal(), attacker.getOriginal());
        assertTrue(hit(patch, source, 6).isCanceled());
        assertEquals(50, Host.magic(patch).getMana(), 1e-4);
        assertEquals(20, patch.getOriginal().getHealth());
        assertEquals(6, patch.getHurtTimeDamage());
        assertSame(patch.getOriginal(), attacker.getLastAttackEntity());
        assertSame(patch, attacker.getBlockedBy());
    }

    @Test
    void manaShieldNeedsStrictlyMoreManaAndRunsNoAttackerStepWithoutOne() {
        // 5 damage costs exactly 25 mana, with no rounding in the way.
        var exact = Host.player(20, 25);
        Host.equip(exact, EFSISSSkills.MANA_SHIELD);
        var attacker = attacker();
        // Equal mana is not enough: the hit goes through, no mana is taken and the attacker is not
        // marked.
        assertFalse(hit(exact, new DamageSource(attacker.getOriginal(), attacker.getOriginal()), 5).isCanceled());
        assertEquals(25, Host.magic(exact).getMana());
        assertNull(attacker.getBlockedBy());

        var patch = Host.player(20, 80);
        Host.equip(patch, EFSISSSkills.MANA_SHIELD);
        // A source with no entity is still shielded for the full cost; there is just no attacker
        // to mark.
        assertTrue(hit(patch, new DamageSource(null, null), 6).isCanceled());
        assertEquals(50, Host.magic(patch).getMana(), 1e-4);
    }

    @Test
    void breatheAgainSavesFromAFatalHitOncePerStack() {
        var patch = Host.player(10, 60);
        var container = Host.equip(patch, EFSISSSkills.BREATHE_AGAIN);
        var attacker = attacker();
        var source = new DamageSource(attacker.getOriginal(), attacker.getOriginal());

        // 9 is below the 10 health left, so the hit is not fatal and the one stack is kept.
        assertFalse(hit(patch, source, 9).isCanceled());
        assertEquals(1, container.getStack());

        // 15 would kill: the stack and all 60 mana are spent, the totem sound plays, and the
        // attacker is marked as with the shield.
        assertTrue(hit(patch, source, 15).isCanceled());
        assertEquals(0, Host.magic(patch).getMana());
        assertEquals(0, container.getStack());
        assertEquals(List.of(SoundEvents.TOTEM_USE), patch.getOriginal().getPlayedSounds());
        assertEquals(15, patch.getHurtTimeDamage());
        assertSame(patch.getOriginal(), attacker.getLastAttackEntity());
        assertSame(patch, attacker.getBlockedBy());

        // With the stack spent and mana now 0, the same fatal hit is no longer cancelled.
        assertFalse(hit(patch, source, 15).isCanceled());
    }

    @Test
    void bloodIntoManaPaysManaDecreasesWithHealthAboveAFifth() {
        var patch = Host.player(12, 100);
        Host.equip(patch, EFSISSSkills.BLOOD_INTO_MANA);
        // The 25 mana is paid with 5 health instead: 12 falls to 7 and mana stays at 100.
        Host.magic(patch).addMana(-25);
        assertEquals(7, patch.getOriginal().getHealth(), 1e-4);
        assertEquals(100, Host.magic(patch).getMana());

        // A gain passes untouched.
        Host.magic(patch).addMana(10);
        assertEquals(110, Host.magic(patch).getMana());
        assertEquals(7, patch.getOriginal().getHealth(), 1e-4);

        var low = Host.player(9, 100);
        Host.equip(low, EFSISSSkills.BLOOD_INTO_MANA);
        // From 9, paying 5 health would leave 4, which is exactly a fifth of 20 and so not above
        // it, so the mana is spent normally instead.
        Host.magic(low).addMana(-25);
        assertEquals(75, Host.magic(low).getMana());
        assertEquals(9, low.getOriginal().getHealth());

        var without = Host.player(12, 100);
        Host.magic(without).addMana(-25);
        assertEquals(75, Host.magic(without).getMana());
        assertEquals(12, without.getOriginal().getHealth());
    }
}
