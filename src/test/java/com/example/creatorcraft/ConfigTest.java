/*
 * Writes a config file before the mod starts, so the first load reads it, and checks what common
 * setup printed. It then rewrites the file and reloads it by hand through SPEC.load and
 * Config.onLoad to show how a list with one bad id is handled.
 */
package com.example.creatorcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.minecraft.world.item.Items;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {

    @Test
    void theFileDecidesWhatCommonSetupLogsAndBadValuesGoBackToDefaults(@TempDir Path gameDir) throws Exception {
        Path file = Files.createDirectories(gameDir.resolve("config")).resolve("creatorcraft-common.toml");
        // -5 is below magicNumber's minimum of 0, so 42 is printed after the custom introduction.
        // Both list ids name registered items, so the whole list is kept.
        Files.writeString(file, """
                logDirtBlock = false
                magicNumber = -5
                magicNumberIntroduction = "Magic: "
                items = ["minecraft:netherite_ingot", "creatorcraft:gold_cube"]
                """);

        String output = TestGame.start(gameDir);

        assertTrue(output.contains("HELLO FROM COMMON SETUP"), output);
        assertFalse(output.contains("DIRT BLOCK"), output);
        assertTrue(output.contains("Magic: 42"), output);
        assertTrue(output.contains("ITEM >> minecraft:netherite_ingot"), output);
        assertTrue(output.contains("ITEM >> creatorcraft:gold_cube"), output);

        // An id that names no item fails Config's check, and the spec puts the list back to its default.
        Files.writeString(file, "items = [\"creatorcraft:gold_cube\", \"creatorcraft:no_such_item\"]\n");
        // SPEC.load only refreshes the spec's values. onLoad must run after it, or the static
        // fields keep the values from the first start.
        Config.SPEC.load(file);
        Config.onLoad(new ModConfigEvent.Loading(null));
        // The bad id fails the whole list rather than being dropped alone, so gold_cube goes too
        // and only the default netherite ingot id is left.
        assertEquals(Set.of(Items.f_42418_), Config.items);
        // The rewritten file has no logDirtBlock line, so its default, true, returns.
        assertTrue(Config.logDirtBlock);
    }
}
