// Stand-in for Minecraft 1.20.1: a loot condition that passes with a chance.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;
import net.minecraft.util.RandomSource;

/**
 * read accepts only minecraft:random_chance and throws for the game's other condition types.
 */
public record LootItemRandomChanceCondition(float probability) {
    public static LootItemRandomChanceCondition m_81927_(float probability) {
        return new LootItemRandomChanceCondition(probability);
    }

    public static LootItemRandomChanceCondition read(JsonObject json) {
        if (!"minecraft:random_chance".equals(json.get("condition").getAsString())) {
            throw new IllegalArgumentException("Unsupported loot condition: " + json.get("condition"));
        }
        return m_81927_(json.get("chance").getAsFloat());
    }

    public boolean test(RandomSource random) {
        return random.m_188501_() < probability;
    }
}
