// Stand-in for Minecraft 1.20.1: a loot entry giving one item, with a weight and conditions.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Entry and builder are one mutable object here; the game's entries also carry quality and item
 * functions and accept every condition type, while this stub reads only random-chance conditions.
 */
public class LootItem {
    private final Item item;
    private int weight = 1;
    private final List<LootItemRandomChanceCondition> conditions = new ArrayList<>();

    private LootItem(Item item) {
        this.item = item;
    }

    public static LootItem m_79579_(ItemLike item) {
        return new LootItem(item.m_5456_());
    }

    public static LootItem read(JsonObject json) {
        ResourceLocation id = new ResourceLocation(json.get("name").getAsString());
        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item == null) {
            throw new IllegalArgumentException("Unknown item in loot table: " + id);
        }
        LootItem entry = m_79579_(item).m_79707_(json.has("weight") ? json.get("weight").getAsInt() : 1);
        if (json.has("conditions")) {
            for (JsonElement condition : json.getAsJsonArray("conditions")) {
                entry.m_79080_(LootItemRandomChanceCondition.read(condition.getAsJsonObject()));
            }
        }
        return entry;
    }

    public LootItem m_79707_(int weight) {
        this.weight = weight;
        return this;
    }

    public LootItem m_79080_(LootItemRandomChanceCondition condition) {
        conditions.add(condition);
        return this;
    }

    public Item item() {
        return item;
    }

    public int weight() {
        return weight;
    }

    public boolean test(RandomSource random) {
        return conditions.stream().allMatch(condition -> condition.test(random));
    }
}
