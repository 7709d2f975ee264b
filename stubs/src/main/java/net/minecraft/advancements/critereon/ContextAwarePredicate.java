// Stand-in for Minecraft 1.20.1: a predicate on the player; the stand-in has only ANY.
package net.minecraft.advancements.critereon;

public class ContextAwarePredicate {
    public static final ContextAwarePredicate f_285567_ = new ContextAwarePredicate();
}
