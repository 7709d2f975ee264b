// Stand-in for Minecraft 1.20.1: the vanilla sounds that the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_12238_ = new SoundEvent(new ResourceLocation("entity.piglin.admiring_item"));
    public static final SoundEvent f_12241_ = new SoundEvent(new ResourceLocation("entity.piglin.celebrate"));
}
