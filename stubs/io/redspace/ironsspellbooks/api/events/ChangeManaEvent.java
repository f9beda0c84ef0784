// Stand-in for the spell mod's ChangeManaEvent: posted on the game bus before a player's mana changes.
package io.redspace.ironsspellbooks.api.events;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public class ChangeManaEvent extends Event {
    private final Player player;
    private final float oldMana;
    private float newMana;

    public ChangeManaEvent(Player player, float oldMana, float newMana) {
        this.player = player;
        this.oldMana = oldMana;
        this.newMana = newMana;
    }

    public Player getEntity() {
        return player;
    }

    public float getOldMana() {
        return oldMana;
    }

    public float getNewMana() {
        return newMana;
    }

    public void setNewMana(float newMana) {
        this.newMana = newMana;
    }
}
