// Stand-in for Minecraft 1.20.1: an entity in a level, with a position, an id and fire.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private int remainingFireTicks;
    private boolean removed;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void m_20254_(int seconds) {
        // Any longer burn is overwritten here; Minecraft only raises the fire ticks, never lowers
        // them, and cuts them for fire protection.
        remainingFireTicks = seconds * 20;
    }

    public boolean m_6060_() {
        return remainingFireTicks > 0;
    }

    public boolean m_213877_() {
        return removed;
    }

    public void m_146870_() {
        removed = true;
        level.removeEntity(this);
    }

    /** Plays a sound where the entity is; the level records it. */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.playedSounds.add(sound);
    }
}
