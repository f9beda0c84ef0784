// Stand-in for Minecraft's AttributeInstance: one entity's value of an attribute with its modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
    }

    public boolean hasModifier(ResourceLocation id) {
        return modifiers.containsKey(id);
    }

    public void addTransientModifier(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied: " + modifier.id());
        }
    }

    public void removeModifier(ResourceLocation id) {
        modifiers.remove(id);
    }

    /**
     * Starts from the attribute's default, since this stub keeps no separate base value, and adds
     * each amount whatever its operation.
     */
    public double getValue() {
        double value = attribute.defaultValue;
        for (AttributeModifier modifier : modifiers.values()) {
            value += modifier.amount();
        }
        return Math.max(attribute.minValue, Math.min(value, attribute.maxValue));
    }
}
