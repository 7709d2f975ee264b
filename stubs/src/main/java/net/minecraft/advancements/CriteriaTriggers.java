// Stand-in for Minecraft 1.20.1: the criterion triggers, by id.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;

public class CriteriaTriggers {
    /**
     * Starts empty; Minecraft registers its vanilla triggers here on class load.
     */
    private static final Map<ResourceLocation, SimpleCriterionTrigger<?>> TRIGGERS = new HashMap<>();

    public static <T extends SimpleCriterionTrigger<?>> T m_10595_(T trigger) {
        if (TRIGGERS.putIfAbsent(trigger.m_7295_(), trigger) != null) {
            throw new IllegalArgumentException("Duplicate criterion id " + trigger.m_7295_());
        }
        return trigger;
    }

    public static SimpleCriterionTrigger<?> m_10597_(ResourceLocation id) {
        return TRIGGERS.get(id);
    }
}
