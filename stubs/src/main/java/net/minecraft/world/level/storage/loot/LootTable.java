// Stand-in for Minecraft 1.20.1 with Forge 47: a loot table, read from
// data/<ns>/loot_tables/<path>.json where the class path holds it (else empty), and rolled pool by pool.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;

/**
 * Unlike Forge, the table is never frozen after its load event, so addPool still changes it
 * afterwards, and roll takes only a random source instead of the game's loot parameters and
 * context.
 */
public class LootTable {
    private final List<LootPool> pools = new ArrayList<>();

    /** Reads a table and posts LootTableLoadEvent with it, as the host does for each table it loads. */
    public static LootTable load(ResourceLocation id) {
        LootTable table = new LootTable();
        String path = "data/" + id.m_135827_() + "/loot_tables/" + id.m_135815_() + ".json";
        try (InputStream in = LootTable.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                if (json.has("pools")) {
                    for (JsonElement pool : json.getAsJsonArray("pools")) {
                        table.pools.add(LootPool.read(pool.getAsJsonObject()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(id, table));
        return table;
    }

    public void addPool(LootPool pool) {
        pools.add(pool);
    }

    public LootPool getPool(String name) {
        return pools.stream().filter(pool -> name.equals(pool.getName())).findFirst().orElse(null);
    }

    public List<ItemStack> roll(RandomSource random) {
        List<ItemStack> stacks = new ArrayList<>();
        pools.forEach(pool -> pool.roll(random, stacks::add));
        return stacks;
    }
}
