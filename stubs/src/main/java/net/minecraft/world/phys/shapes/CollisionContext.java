// Stand-in for Minecraft 1.20.1: who a shape is asked for; the stand-in asks for no one.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext m_82749_() {
        return new CollisionContext() {
        };
    }
}
