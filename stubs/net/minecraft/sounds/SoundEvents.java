// Stand-in for Minecraft's SoundEvents: the two sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent TOTEM_USE = new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", "item.totem.use"));
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", "entity.experience_orb.pickup"));
}
