/*
 * Checks skills that act on the player's tick or hold an attribute modifier while equipped. Tick
 * skills are driven by one call to the player's skill tick and judged by the change in health,
 * mana, stacks and sounds. Attribute skills are judged by the attribute value before, during and
 * after being equipped, on both a server-side and a client-side level.
 */
package org.zalnevo.efsiss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.junit.jupiter.api.Test;
import org.zalnevo.efsiss.skill.EFSISSSkills;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class UpdateSkillsTest {

    @Test
    void autoHealTradesManaForHealthOnlyWhileHurtAndWithMana() {
        var hurt = Host.player(10, 50);
        Host.equip(hurt, EFSISSSkills.AUTO_HEAL);
        hurt.getPlayerSkills().tick();
        // One tick trades 2 mana for 0.4 health: 10 becomes 10.4 and 50 becomes 48.
        assertEquals(10.4f, hurt.getOriginal().getHealth(), 1e-4);
        assertEquals(48, Host.magic(hurt).getMana(), 1e-4);

        // At full health, or with no mana, nothing changes.
        for (float[] start : new float[][] {{20, 50}, {10, 0}}) {
            var patch = Host.player(start[0], start[1]);
            Host.equip(patch, EFSISSSkills.AUTO_HEAL);
            patch.getPlayerSkills().tick();
            assertEquals(start[0], patch.getOriginal().getHealth());
            assertEquals(start[1], Host.magic(patch).getMana());
        }
    }

    @Test
    void connectRootAddsEightPercentOfMaxManaEvenAboveMax() {
        var patch = Host.player(20, 100);
        Host.equip(patch, EFSISSSkills.CONNECT_ROOT);
        patch.getPlayerSkills().tick();
        // 8% of the 100 max mana is 8, so full mana becomes 108; the MagicData used here only
        // floors mana at 0, so nothing caps it.
        assertEquals(108, Host.magic(patch).getMana(), 1e-4);
    }

    @Test
    void reserveManaSpendsAStackBelowATenthOfMaxMana() {
        var patch = Host.player(20, 9);
        SkillContainer container = Host.equip(patch, EFSISSSkills.RESERVE_MANA);
        patch.getPlayerSkills().tick();
        // 9 is below 10, a tenth of 100, so a stack adds 100 mana (9 to 109) and plays the orb
        // pickup sound.
        assertEquals(109, Host.magic(patch).getMana(), 1e-4);
        assertEquals(0, container.getStack());
        assertEquals(List.of(SoundEvents.EXPERIENCE_ORB_PICKUP), patch.getOriginal().getPlayedSounds());

        // No stack left: nothing, until the host gives one back.
        Host.magic(patch).setMana(5);
        patch.getPlayerSkills().tick();
        assertEquals(5, Host.magic(patch).getMana());
        // Giving the stack back by hand makes the next tick pay out again: 5 becomes 105.
        container.setStack(1);
        patch.getPlayerSkills().tick();
        assertEquals(105, Host.magic(patch).getMana(), 1e-4);

        var atThreshold = Host.player(20, 10);
        Host.equip(atThreshold, EFSISSSkills.RESERVE_MANA);
        atThreshold.getPlayerSkills().tick();
        // At exactly a tenth nothing happens, because the trigger is strictly below a tenth.
        assertEquals(10, Host.magic(atThreshold).getMana());
    }

    @Test
    void attributeSkillsHoldTheirModifierOnceWhileEquippedOnTheServer() {
        check(EFSISSSkills.RAPID_CHANT, AttributeRegistry.CAST_TIME_REDUCTION, 2);
        check(EFSISSSkills.AGAINST_MAGIC, AttributeRegistry.SPELL_RESIST, 1.8);
        // 1e9 is held at the attribute's cap.
        check(EFSISSSkills.HASTY_CASTING, AttributeRegistry.CASTING_MOVESPEED, 1);
    }

    private static void check(DeferredHolder<Skill, ? extends Skill> skill, Attribute attribute, double equipped) {
        var patch = Host.player(20, 100);
        double before = patch.getOriginal().getAttributeValue(attribute);
        SkillContainer container = Host.equip(patch, skill);
        // onInitiate runs here on top of equip, and the checked value must still be the
        // single-modifier one.
        skill.get().onInitiate(container, patch.getEventListener());
        assertEquals(equipped, patch.getOriginal().getAttributeValue(attribute), 1e-9);
        patch.getPlayerSkills().remove(skill.get());
        // Removing the skill must bring back the exact value from before.
        assertEquals(before, patch.getOriginal().getAttributeValue(attribute));

        // Level(true) is the client side: the skill counts as equipped there but leaves the
        // attribute at its base value.
        var client = new ServerPlayerPatch(new ServerPlayer(new Level(true), 20));
        Host.equip(client, skill);
        assertEquals(before, client.getOriginal().getAttributeValue(attribute));
        assertTrue(client.getPlayerSkills().isEquipping(skill.get()));
    }
}
