// Stand-in for the spell mod's SpellPreCastEvent: posted on the game bus before a cast; cancelling stops it.
package io.redspace.ironsspellbooks.api.events;

import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class SpellPreCastEvent extends Event implements ICancellableEvent {
    private final Player player;

    /**
     * Only the player is kept here; the spell mod's event also keeps the spell id, level, school
     * and source.
     */
    public SpellPreCastEvent(Player player, String spellId, int spellLevel, SchoolType schoolType, CastSource castSource) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }
}
