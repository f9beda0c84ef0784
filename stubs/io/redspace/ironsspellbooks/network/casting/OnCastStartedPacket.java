// Stand-in for the spell mod's OnCastStartedPacket: tells clients that a player began a cast.
package io.redspace.ironsspellbooks.network.casting;

import java.util.UUID;

public record OnCastStartedPacket(UUID playerId, String spellId, int spellLevel) {
}
