// Stand-in for the spell mod's SchoolType: a school of magic named by its id.
package io.redspace.ironsspellbooks.api.spells;

public record SchoolType(String id) {
}
