// Stand-in for Minecraft 1.20.1: whether a use did something.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, FAIL
}
