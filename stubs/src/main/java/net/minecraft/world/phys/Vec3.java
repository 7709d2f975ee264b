// Stand-in for Minecraft 1.20.1: a point.
package net.minecraft.world.phys;

public record Vec3(double m_7096_, double m_7098_, double m_7094_) {
}
