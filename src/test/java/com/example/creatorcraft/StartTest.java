/*
 * Starts the mod in an empty temporary game folder, so every config value is a default. Checks how
 * many block and item ids carry the creatorcraft namespace, the creative tab's title, icon and
 * exact item order, what common setup prints, and the config file the start writes.
 */
package com.example.creatorcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

    @Test
    void startRegistersEverythingAndWritesTheDefaultConfig(@TempDir Path gameDir) throws Exception {
        String output = TestGame.start(gameDir);

        // Only ids whose namespace is "creatorcraft" are counted; there are two more items than
        // blocks.
        assertEquals(12, ForgeRegistries.BLOCKS.getKeys().stream().filter(id -> id.m_135827_().equals("creatorcraft")).count());
        assertEquals(14, ForgeRegistries.ITEMS.getKeys().stream().filter(id -> id.m_135827_().equals("creatorcraft")).count());
        // contains only matches the start of the printed block id list and one run inside it, so
        // the rest of that list can change without failing here.
        assertTrue(output.contains("12 block ids: [creatorcraft:old_silver_plate,"), output);
        assertTrue(output.contains("creatorcraft:creator_template, creatorcraft:startubers1,"), output);

        // The tab is looked up by id in the creative tab registry, which the mod fills during the
        // start.
        CreativeModeTab tab = Registries.f_279569_.getValue(new ResourceLocation("creatorcraft", "creatorcraft_tab"));
        assertEquals("CreatorCraft", tab.m_40786_().getString());
        assertEquals(CreatorCraft.CREATOR_TEMPLATE.get(), tab.m_40787_().m_41720_());
        // The list is compared exactly, so adding, removing or reordering any of the 13 tab
        // entries fails this. Each stack is turned into its item's registry path.
        assertEquals(List.of("creator_template", "silver_cube", "gold_cube", "diamond_cube", "silver_shape", "gold_shape",
                        "old_silver_button", "old_gold_button", "silver_plate", "gold_plate", "diamond_plate",
                        "old_silver_plate", "old_gold_plate"),
                tab.m_261235_().stream().map(stack -> ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_()).toList());
        assertTrue(output.contains("Tab creatorcraft:creatorcraft_tab \"CreatorCraft\" icon creatorcraft:creator_template"), output);

        assertTrue(output.contains("HELLO FROM COMMON SETUP"), output);
        assertTrue(output.contains("DIRT BLOCK >> minecraft:dirt"), output);
        assertTrue(output.contains("The magic number is... 42"), output);
        assertTrue(output.contains("ITEM >> minecraft:netherite_ingot"), output);
        // The folder starts empty, so this file exists only because the start wrote the defaults
        // to it.
        String config = Files.readString(gameDir.resolve("config/creatorcraft-common.toml"));
        // Both checks share one assertion so that a failure prints the whole file.
        assertTrue(config.contains("logDirtBlock = true") && config.contains("items = [\"minecraft:netherite_ingot\"]"), config);
    }
}
