// Stand-in for the spell mod's CastSource: where a cast comes from.
package io.redspace.ironsspellbooks.api.spells;

public enum CastSource {
    SPELL_BOOK
}
