/*
 * Loads vanilla chest loot tables after the mod has started and checks which of them gained the
 * pool named creator_template_injection. It then rolls the bastion treasure table 2000 times with
 * a seeded random source and counts the stacks it yields. A vanilla dungeon table and one of the
 * mod's own block tables must not have the pool.
 */
package com.example.creatorcraft.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.creatorcraft.CreatorCraft;
import com.example.creatorcraft.TestGame;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LootInjectionTest {
    /**
     * Looked up by name in each table, so renaming the injected pool breaks every check here.
     */
    private static final String POOL = "creator_template_injection";

    @BeforeAll
    static void start(@TempDir Path gameDir) throws Exception {
        TestGame.start(gameDir);
    }

    @Test
    void threeTreasureChestsGetATemplateFivePercentOfTheTime() {
        for (String chest : List.of("chests/ancient_city", "chests/bastion_treasure", "chests/end_city_treasure")) {
            assertNotNull(LootTable.load(new ResourceLocation("minecraft", chest)).getPool(POOL), chest);
        }
        LootTable bastion = LootTable.load(new ResourceLocation("minecraft", "chests/bastion_treasure"));
        // The fixed seed makes the 2000 rolls, and so the count, the same on every run.
        RandomSource random = RandomSource.m_216335_(42L);
        int templates = 0;
        for (int i = 0; i < 2000; i++) {
            for (ItemStack stack : bastion.roll(random)) {
                // Any stack that is not a creator template fails the test, so each roll of this
                // loaded table yields only the injected item.
                assertEquals(CreatorCraft.CREATOR_TEMPLATE.get(), stack.m_41720_());
                templates++;
            }
        }
        // 5% of 2000 rolls is 100 expected stacks; the bounds allow 40 either way. Stacks are
        // counted, not items.
        assertTrue(templates >= 60 && templates <= 140, "templates: " + templates);

        assertNull(LootTable.load(new ResourceLocation("minecraft", "chests/simple_dungeon")).getPool(POOL));
        // The mod's own block loot table is left without the pool as well.
        assertNull(LootTable.load(new ResourceLocation("creatorcraft", "blocks/gold_cube")).getPool(POOL));
    }
}
