// Stand-in for Minecraft's ServerPlayer: its connection keeps the packets sent to it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final Connection connection = new Connection();

    public ServerPlayer(Level level, float maxHealth) {
        super(level, maxHealth);
    }

    public static class Connection {
        public final List<Object> sent = new ArrayList<>();

        /**
         * Only records the packet; Minecraft sends it on.
         */
        public void send(Object packet) {
            sent.add(packet);
        }
    }
}
