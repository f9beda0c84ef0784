/*
 * Gives tests a player, a way to equip skills and the player's MagicData. The static block runs
 * when Host is first used, so any test that touches Host has the mod's skills registered and its
 * game-bus listeners subscribed.
 */
package org.zalnevo.efsiss;

import host.ExampleHost;

import io.redspace.ironsspellbooks.api.magic.MagicData;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.registries.DeferredHolder;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/**
 * Loads the mod once through the example host, and makes 20 max health, 100 max mana players.
 */
final class Host {

    static {
        ExampleHost.load();
    }

    static ServerPlayerPatch player(float health, float mana) {
        ServerPlayer player = new ServerPlayer(new Level(false), 20);
        player.setHealth(health);
        MagicData.getPlayerMagicData(player).setMana(mana);
        return new ServerPlayerPatch(player);
    }

    static SkillContainer equip(ServerPlayerPatch patch, DeferredHolder<Skill, ? extends Skill> skill) {
        return patch.getPlayerSkills().equip(skill.get());
    }

    /**
     * MagicData is kept per entity, so this returns the same object that player() filled.
     */
    static MagicData magic(ServerPlayerPatch patch) {
        return MagicData.getPlayerMagicData(patch.getOriginal());
    }

    private Host() {
    }
}
