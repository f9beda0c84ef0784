// Stand-in for the combat mod's ValidatePlayerModelEvent: asks whether a player's model renders.
package yesman.epicfight.api.client.event.types.render;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class ValidatePlayerModelEvent {
    private final PlayerPatch<?> playerPatch;
    private boolean shouldRender = true;

    public ValidatePlayerModelEvent(PlayerPatch<?> playerPatch) {
        this.playerPatch = playerPatch;
    }

    public PlayerPatch<?> getPlayerPatch() {
        return playerPatch;
    }

    public void setShouldRender(boolean shouldRender) {
        this.shouldRender = shouldRender;
    }

    public boolean shouldRender() {
        return shouldRender;
    }
}
