// Stand-in for the spell mod's AttributeRegistry: the four attributes the mod reads or changes.
package io.redspace.ironsspellbooks.api.registry;

import net.minecraft.world.entity.ai.attributes.Attribute;

public final class AttributeRegistry {
    /**
     * Plain attributes; the spell mod registers DeferredHolders.
     */
    public static final Attribute MAX_MANA = new Attribute(100, 0, 1_000_000);
    public static final Attribute SPELL_RESIST = new Attribute(1, 0, 10);
    public static final Attribute CAST_TIME_REDUCTION = new Attribute(1, 0.1, 4);
    public static final Attribute CASTING_MOVESPEED = new Attribute(0.5, 0, 1);
}
