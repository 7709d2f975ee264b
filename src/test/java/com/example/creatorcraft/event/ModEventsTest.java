/*
 * Drops item entities into a new ServerLevel, some of them burning, then either ticks the level
 * once or runs an explosion. The helper lists the item entities that remain, in the level's order,
 * so the test can see which ones were replaced and by what. Order matters: converted results come
 * after the untouched entities.
 */
package com.example.creatorcraft.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.creatorcraft.CreatorCraft;
import com.example.creatorcraft.TestGame;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModEventsTest {

    @BeforeAll
    static void start(@TempDir Path gameDir) throws Exception {
        TestGame.start(gameDir);
    }

    /**
     * Each entity sits at (x, 64, 0), so the x value in items() tells the drops apart. Burning
     * ones get m_20254_(5) before being added.
     */
    private static ItemEntity drop(ServerLevel level, Item item, int count, double x, boolean burning) {
        ItemEntity entity = new ItemEntity(level, x, 64, 0, new ItemStack(item, count));
        if (burning) {
            entity.m_20254_(5);
        }
        level.m_7967_(entity);
        return entity;
    }

    /** Each item entity in the level as "count item @ x". */
    private static List<String> items(ServerLevel level) {
        List<String> items = new ArrayList<>();
        StreamSupport.stream(level.m_8583_().spliterator(), false)
                .map(entity -> (ItemEntity) entity)
                .forEach(entity -> items.add(entity.m_32055_() + " @ " + entity.m_20185_()));
        return items;
    }

    @Test
    void burningSilverAndGoldItemsTurnIntoNetherite() {
        ServerLevel level = new ServerLevel();
        ItemEntity plates = drop(level, CreatorCraft.SILVER_PLATE_ITEM.get(), 3, 1, true);
        drop(level, CreatorCraft.GOLD_CUBE_ITEM.get(), 2, 2, true);
        drop(level, CreatorCraft.SILVER_CUBE_ITEM.get(), 1, 3, true);
        drop(level, Items.f_42329_, 5, 4, true);
        drop(level, CreatorCraft.SILVER_PLATE_ITEM.get(), 3, 5, false);
        drop(level, CreatorCraft.GOLD_PLATE_ITEM.get(), 64, 6, true);

        level.m_8793_(() -> true);

        // The burning plate entity is removed, not changed in place.
        assertTrue(plates.m_213877_());
        // Worked numbers: 3 silver plates give 6 scrap, 2 per plate; 2 gold cubes give 2 ingots; 1
        // silver cube gives 1 scrap; 64 gold plates give 128 ingots, split into two stacks of 64.
        // Burning dirt and the unburnt plates stay as they were and come first.
        assertEquals(List.of("5 minecraft:dirt @ 4.0", "3 creatorcraft:silver_plate @ 5.0",
                        "6 minecraft:netherite_scrap @ 1.0", "2 minecraft:netherite_ingot @ 2.0", "1 minecraft:netherite_scrap @ 3.0",
                        "64 minecraft:netherite_ingot @ 6.0", "64 minecraft:netherite_ingot @ 6.0"),
                items(level));
    }

    @Test
    void diamondItemsInAnExplosionTurnIntoNetherStars() {
        ServerLevel level = new ServerLevel();
        drop(level, CreatorCraft.DIAMOND_CUBE_ITEM.get(), 4, 1, false);
        drop(level, CreatorCraft.DIAMOND_PLATE_ITEM.get(), 1, 2, false);
        ItemEntity dirt = drop(level, Items.f_42329_, 1, 3, false);

        // Calling m_46061_ is what acts on the three entities here.
        new Explosion(level, 2, 64, 0, 4).m_46061_();

        assertTrue(dirt.m_213877_());
        // The dirt is destroyed, while the diamond items become nether stars that keep their
        // counts, 4 and 1, and their own x.
        assertEquals(List.of("4 minecraft:nether_star @ 1.0", "1 minecraft:nether_star @ 2.0"), items(level));
    }
}
