/*
 * Fires the USED_SMITHING_TEMPLATE trigger for a server player who closes a smithing menu while
 * having any of five plate or button items. The item may be in the inventory list scanned below or
 * be the menu's carried stack. The item set is built lazily on the first close event, and a
 * failure leaves it empty, which turns the handler into a no-op. Nothing here limits how often the
 * trigger fires: every qualifying close calls it.
 */
package com.example.creatorcraft.event;

import com.example.creatorcraft.CreatorCraft;

import java.util.Collections;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "creatorcraft")
public class SmithingAdvancementTrigger {

    /**
     * Null means not yet built. getTriggerItems fills it once and never sets it back to null.
     */
    private static Set<Item> TRIGGER_ITEMS = null;

    private static Set<Item> getTriggerItems() {
        if (TRIGGER_ITEMS == null) {
            try {
                TRIGGER_ITEMS = Set.of(
                        CreatorCraft.OLD_SILVER_BUTTON_ITEM.get(),
                        CreatorCraft.OLD_GOLD_BUTTON_ITEM.get(),
                        CreatorCraft.SILVER_PLATE_ITEM.get(),
                        CreatorCraft.GOLD_PLATE_ITEM.get(),
                        CreatorCraft.DIAMOND_PLATE_ITEM.get()
                );
            } catch (Exception e) {
                // After logging, the empty set is cached, so the lookup is not retried on later
                // closes.
                CreatorCraft.LOGGER.error("[CreatorCraft] Falha ao inicializar TRIGGER_ITEMS para SmithingAdvancementTrigger: " + e.getMessage());
                TRIGGER_ITEMS = Collections.emptySet();
            }
        }
        return TRIGGER_ITEMS;
    }

    @SubscribeEvent
    public static void onContainerClose(PlayerContainerEvent.Close event) {
        // Checked before the player and menu tests, so an empty set skips every close event.
        Set<Item> itemsToCheck = getTriggerItems();
        if (itemsToCheck.isEmpty()) {
            return;
        }

        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        AbstractContainerMenu container = event.getContainer();

        if (!(container instanceof SmithingMenu)) {
            return;
        }

        boolean foundItem = false;
        // Only this one inventory list is scanned, and the loop stops at the first matching stack.
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (!stack.m_41619_() && itemsToCheck.contains(stack.m_41720_())) {
                foundItem = true;
                break;
            }
        }

        if (!foundItem) {
            // Falls back to the carried stack of the player's menu only when the scan found
            // nothing.
            ItemStack carried = player.f_36096_.m_142621_();
            if (!carried.m_41619_() && itemsToCheck.contains(carried.m_41720_())) {
                foundItem = true;
            }
        }

        if (foundItem) {
            CreatorCraft.USED_SMITHING_TEMPLATE.trigger(player);
        }
    }
}
