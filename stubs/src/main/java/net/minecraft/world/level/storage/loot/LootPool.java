// Stand-in for Minecraft 1.20.1 with Forge 47: a named pool, rolled a number of times; each roll
// picks, by weight, one of the entries whose conditions pass.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;

/**
 * Rolls are read only as a plain integer, where the game takes number providers such as uniform
 * ranges and also bonus rolls; entries give one item each, with no quality, luck or item
 * functions.
 */
public class LootPool {
    private final List<LootItem> entries;
    private final int rolls;
    private final String name;

    private LootPool(List<LootItem> entries, int rolls, String name) {
        this.entries = List.copyOf(entries);
        this.rolls = rolls;
        this.name = name;
    }

    public static Builder m_79043_() {
        return new Builder();
    }

    static LootPool read(JsonObject json) {
        Builder builder = m_79043_();
        for (JsonElement entry : json.getAsJsonArray("entries")) {
            builder.m_79076_(LootItem.read(entry.getAsJsonObject()));
        }
        builder.rolls = json.has("rolls") ? json.get("rolls").getAsInt() : 1;
        return builder.name(json.has("name") ? json.get("name").getAsString() : null).m_79082_();
    }

    public String getName() {
        return name;
    }

    void roll(RandomSource random, Consumer<ItemStack> output) {
        for (int i = 0; i < rolls; i++) {
            List<LootItem> passing = entries.stream().filter(entry -> entry.test(random)).toList();
            int total = passing.stream().mapToInt(LootItem::weight).sum();
            if (total <= 0) {
                continue;
            }
            int pick = random.m_188503_(total);
            for (LootItem entry : passing) {
                pick -= entry.weight();
                if (pick < 0) {
                    output.accept(new ItemStack(entry.item()));
                    break;
                }
            }
        }
    }

    public static class Builder {
        private final List<LootItem> entries = new ArrayList<>();
        private int rolls = 1;
        private String name;

        public Builder m_79076_(LootItem entry) {
            entries.add(entry);
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public LootPool m_79082_() {
            return new LootPool(entries, rolls, name);
        }
    }
}
