/*
 * Spawns a piglin alone in a new level, puts a stack in one hand, ticks, empties that hand and
 * ticks twice more, then collects every item entity nearby. Gold plates and gold cubes must come
 * back as netherite ingots, with a set position, pickup delay and pair of sounds, from either
 * hand. A silver cube and dirt must produce nothing and play no sound.
 */
package com.example.creatorcraft.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.creatorcraft.CreatorCraft;
import com.example.creatorcraft.TestGame;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PiglinTradesTest {

    @BeforeAll
    static void start(@TempDir Path gameDir) throws Exception {
        TestGame.start(gameDir);
    }

    /** Gives a piglin alone in a level the stack, ticks, takes it back, ticks; returns what it dropped. */
    private static List<ItemEntity> barter(ServerLevel level, InteractionHand hand, Item item, int count) {
        Piglin piglin = new Piglin(level);
        // The ingots later appear half a block above this spot, at (5.0, 64.5, 5.0).
        piglin.m_6034_(5, 64, 5);
        level.m_7967_(piglin);
        piglin.m_21008_(hand, new ItemStack(item, count));
        level.m_8793_(() -> true);
        // Emptying the hand comes after the first tick, and the drops are read only after two more
        // ticks, matching the test's "items they let go".
        piglin.m_21008_(hand, ItemStack.f_41583_);
        level.m_8793_(() -> true);
        level.m_8793_(() -> true);
        // The box reaches far around the piglin, so a drop anywhere near it is counted.
        return level.m_45976_(ItemEntity.class, new AABB(-100, -100, -100, 100, 200, 100));
    }

    @Test
    void piglinsGiveNetheriteForGoldItemsTheyLetGo() {
        ServerLevel level = new ServerLevel();
        List<ItemEntity> drops = barter(level, InteractionHand.MAIN_HAND, CreatorCraft.GOLD_PLATE_ITEM.get(), 3);
        assertEquals(1, drops.size());
        ItemEntity ingots = drops.get(0);
        assertEquals(Items.f_42418_, ingots.m_32055_().m_41720_());
        // 3 gold plates give 6 ingots, 2 per plate; the off-hand case turns 2 gold cubes into 2
        // ingots.
        assertEquals(6, ingots.m_32055_().m_41613_());
        assertEquals(List.of(5.0, 64.5, 5.0), List.of(ingots.m_20185_(), ingots.m_20186_(), ingots.m_20189_()));
        assertEquals(40, ingots.getPickupDelay());
        // The level records every sound played, in order; the two are expected in exactly this
        // order.
        assertEquals(List.of(SoundEvents.f_12238_, SoundEvents.f_12241_), level.playedSounds);

        List<ItemEntity> offHand = barter(new ServerLevel(), InteractionHand.OFF_HAND, CreatorCraft.GOLD_CUBE_ITEM.get(), 2);
        assertEquals("2 minecraft:netherite_ingot", offHand.get(0).m_32055_().toString());

        for (Item other : List.of(CreatorCraft.SILVER_CUBE_ITEM.get(), Items.f_42329_)) {
            // A new level for each item keeps drops and sounds from one barter out of the next
            // check.
            ServerLevel quiet = new ServerLevel();
            assertEquals(List.of(), barter(quiet, InteractionHand.MAIN_HAND, other, 1));
            assertEquals(List.of(), quiet.playedSounds);
        }
    }
}
