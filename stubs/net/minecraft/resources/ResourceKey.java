// Stand-in for Minecraft's ResourceKey: only a typed key for the skill registry.
package net.minecraft.resources;

public final class ResourceKey<T> {
}
