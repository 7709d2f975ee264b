// Stand-in for Minecraft 1.20.1: a value with a name to store it under.
package net.minecraft.util;

public interface StringRepresentable {
    String m_7912_();
}
