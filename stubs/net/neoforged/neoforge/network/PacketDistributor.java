// Stand-in for NeoForge's PacketDistributor: hands payloads to the player's own connection.
package net.neoforged.neoforge.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class PacketDistributor {

    public static void sendToPlayer(ServerPlayer player, Object payload) {
        player.connection.send(payload);
    }

    // The stand-in has no other players, so only the entity's own connection can be reached.
    public static void sendToPlayersTrackingEntityAndSelf(Entity entity, Object payload) {
        if (entity instanceof ServerPlayer player) {
            player.connection.send(payload);
        }
    }
}
