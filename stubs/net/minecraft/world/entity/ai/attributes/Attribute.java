// Stand-in for Minecraft's Attribute: a default value and the range values are held to.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    final double defaultValue;
    final double minValue;
    final double maxValue;

    public Attribute(double defaultValue, double minValue, double maxValue) {
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
