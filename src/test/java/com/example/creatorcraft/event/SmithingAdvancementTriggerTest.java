/*
 * Builds a new player per case, puts an item in inventory slot 5 or on the menu's carried stack,
 * makes the given menu the player's open one and closes it. It then asks whether the
 * creatorcraft:used_smithing_template advancement is done. The four cases are compared as one
 * list, so a failure shows every result at once.
 */
package com.example.creatorcraft.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.creatorcraft.CreatorCraft;
import com.example.creatorcraft.TestGame;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SmithingAdvancementTriggerTest {
    private static final ResourceLocation ADVANCEMENT = new ResourceLocation("creatorcraft", "used_smithing_template");

    @BeforeAll
    static void start(@TempDir Path gameDir) throws Exception {
        TestGame.start(gameDir);
    }

    /** A new player closes the menu; returns whether the advancement is then done. */
    private static boolean closes(AbstractContainerMenu menu, Item inInventory, Item carried) {
        ServerPlayer player = new ServerPlayer(new ServerLevel());
        if (inInventory != null) {
            // Slot 5 of the f_35974_ list is written directly; any slot would do for these cases.
            player.m_150109_().f_35974_.set(5, new ItemStack(inInventory));
        }
        if (carried != null) {
            menu.m_142503_(new ItemStack(carried));
        }
        // Assigned before m_6915_ so that closing acts on this menu and not on the player's
        // default one.
        player.f_36096_ = menu;
        player.m_6915_();
        return player.isDone(ADVANCEMENT);
    }

    @Test
    void closingASmithingMenuWithAPlateOrButtonDoesTheAdvancement() {
        // A plate in the inventory and a plate carried both count; a gold cube in a smithing menu
        // does not, and neither does a plate when an InventoryMenu closes.
        assertEquals(List.of(true, true, false, false), List.of(
                closes(new SmithingMenu(), CreatorCraft.SILVER_PLATE_ITEM.get(), null),
                closes(new SmithingMenu(), null, CreatorCraft.DIAMOND_PLATE_ITEM.get()),
                closes(new SmithingMenu(), CreatorCraft.GOLD_CUBE_ITEM.get(), null),
                closes(new InventoryMenu(), CreatorCraft.SILVER_PLATE_ITEM.get(), null)));
    }
}
