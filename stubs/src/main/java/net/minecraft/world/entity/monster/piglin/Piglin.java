// Stand-in for Minecraft 1.20.1: a piglin, a living entity with hands and no behaviour of its own.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Piglin extends LivingEntity {
    public Piglin(Level level) {
        super(level);
    }
}
