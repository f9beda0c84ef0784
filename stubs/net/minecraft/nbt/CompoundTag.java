// Stand-in for Minecraft's CompoundTag: the mod only hands an empty one on.
package net.minecraft.nbt;

public class CompoundTag {
}
