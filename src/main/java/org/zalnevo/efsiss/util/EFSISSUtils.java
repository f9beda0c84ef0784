/*
 * Tries to start a spell cast for a player on the server and tells clients about it. A call made
 * while the player is already casting cancels that cast. Otherwise the cast must pass, in order, a
 * mana check, the spell's cast check, its pre-cast conditions and an uncancelled
 * SpellPreCastEvent. If all pass, the cast state is stored in MagicData and sent to the caster and
 * to nearby players.
 */
package org.zalnevo.efsiss.util;

import io.redspace.ironsspellbooks.api.events.SpellPreCastEvent;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastResult;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.network.casting.OnCastStartedPacket;
import io.redspace.ironsspellbooks.network.casting.UpdateCastingStatePacket;

import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

public final class EFSISSUtils {
    private EFSISSUtils() {}
    // 工具方法：在服务端尝试发起法术释放
    public static void attemptInitiateCast(AbstractSpell spell, ItemStack stack, int spellLevel, Level level, Player player, CastSource castSource, String castingEquipmentSlot, boolean warning) {
        // Clients return here, so the ServerPlayer cast below only ever runs on the server.
        if (level.isClientSide) return;

        var serverPlayer = (ServerPlayer) player;
        var magicData = MagicData.getPlayerMagicData(serverPlayer);
        // The same call works as a toggle: an active cast is cancelled, and no new cast starts in
        // that call.
        if (magicData.isCasting()) {
            Utils.serverSideCancelCast(serverPlayer);
            return;
        }

        float playerMana = magicData.getMana();
        float manaCost = spell.getManaCost(spellLevel);
        // A cost equal to the mana passes, but with 30 mana and a cost of 40 the result is -10, so
        // the method returns without any message.
        if (playerMana - manaCost < 0) return;

        var castResult = spell.canBeCastedBy(spellLevel, castSource, magicData, serverPlayer);

        // 不提示时忽略释放条件检查结果，直接视为成功
        if (!warning) castResult = new CastResult(CastResult.Type.SUCCESS);
        else if (castResult.message != null) {
            // The message is sent whether or not the result is a success, so a failed cast can
            // still show its reason.
            serverPlayer.connection.send(new ClientboundSetActionBarTextPacket(castResult.message));
        }

        var event = new SpellPreCastEvent(player, spell.getSpellId(), spellLevel, spell.getSchoolType(), castSource);
        // The && operators short-circuit, so the event is posted only after the cast check and
        // pre-cast conditions both pass.
        if (castResult.isSuccess() && spell.checkPreCastConditions(level, spellLevel, serverPlayer, magicData) && !(NeoForge.EVENT_BUS.post(event).isCanceled())) {
            if (serverPlayer.isUsingItem()) serverPlayer.stopUsingItem();

            int effectiveCastTime = spell.getEffectiveCastTime(spellLevel, player);
            magicData.initiateCast(spell, spellLevel, effectiveCastTime, castSource, castingEquipmentSlot);
            magicData.setPlayerCastingItem(stack);
            spell.onServerPreCast(player.level(), spellLevel, player, magicData);

            // Only the caster gets the full casting state, while the cast-start packet also
            // reaches every player tracking the caster.
            PacketDistributor.sendToPlayer(serverPlayer, new UpdateCastingStatePacket(spell.getSpellId(), spellLevel, effectiveCastTime, castSource, castingEquipmentSlot));
            PacketDistributor.sendToPlayersTrackingEntityAndSelf(serverPlayer, new OnCastStartedPacket(serverPlayer.getUUID(), spell.getSpellId(), spellLevel));
        }
    }
}
