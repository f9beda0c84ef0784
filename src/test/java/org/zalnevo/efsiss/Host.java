package org.zalnevo.efsiss;

import io.redspace.ironsspellbooks.api.magic.MagicData;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.zalnevo.efsiss.event.ForgeEvent;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/**
 * Loads the mod once the way the host does, and makes 20 max health, 100 max mana players.
 */
final class Host {

    static {
        IEventBus modBus = BusBuilder.builder().build();
        new EFSISSMod(modBus);
        modBus.post(new RegisterEvent());
        NeoForge.EVENT_BUS.register(ForgeEvent.class);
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

    static MagicData magic(ServerPlayerPatch patch) {
        return MagicData.getPlayerMagicData(patch.getOriginal());
    }

    private Host() {
    }
}
