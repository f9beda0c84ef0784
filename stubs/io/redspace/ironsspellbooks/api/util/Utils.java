// Stand-in for the spell mod's Utils: ends a player's cast on the server.
package io.redspace.ironsspellbooks.api.util;

import io.redspace.ironsspellbooks.api.magic.MagicData;

import net.minecraft.server.level.ServerPlayer;

public final class Utils {

    public static void serverSideCancelCast(ServerPlayer player) {
        MagicData.getPlayerMagicData(player).resetCastingState();
    }
}
