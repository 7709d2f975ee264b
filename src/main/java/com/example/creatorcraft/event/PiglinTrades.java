/*
 * Turns custom gold items held by piglins into a spawned item stack once the piglin lets go of
 * them, as a server-side barter. Each living tick, an untracked piglin holding an item from the
 * barter set has that stack recorded in a map keyed by its UUID. On a later tick, if neither hand
 * still holds that item, a stack is dropped at the piglin and the entry is removed. A second UUID
 * set, emptied at the start of every server tick, keeps a piglin from being tracked twice in one
 * tick. All state is static and shared across levels.
 */
package com.example.creatorcraft.event;

import com.example.creatorcraft.CreatorCraft;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "creatorcraft")
public class PiglinTrades {

    /**
     * Filled lazily by initCustomBarterItems: null until the first piglin tick, empty if the
     * lookup failed.
     */
    private static Set<Item> CUSTOM_PIGLIN_BARTER_ITEMS;
    private static final Map<UUID, ItemStack> piglinHoldingTrackedItem = new HashMap<>();
    private static final Set<UUID> piglinRecentlyStartedHolding = new HashSet<>();

    /**
     * Builds the set on the first call only. The item suppliers are read inside the try, so any
     * exception leaves an empty, non-null set that is never rebuilt and makes onPiglinTick return
     * early from then on.
     */
    private static void initCustomBarterItems() {
        if (CUSTOM_PIGLIN_BARTER_ITEMS == null) {
            try {
                CUSTOM_PIGLIN_BARTER_ITEMS = Set.of(
                        CreatorCraft.GOLD_CUBE_ITEM.get(),
                        CreatorCraft.OLD_GOLD_BUTTON_ITEM.get(),
                        CreatorCraft.OLD_GOLD_PLATE_ITEM.get(),
                        CreatorCraft.GOLD_PLATE_ITEM.get(),
                        CreatorCraft.GOLD_SHAPE_ITEM.get()
                );
            } catch (Exception e) {
                System.err.println("[CreatorCraft] Erro ao inicializar CUSTOM_PIGLIN_BARTER_ITEMS: " + e.getMessage());
                CUSTOM_PIGLIN_BARTER_ITEMS = Collections.emptySet();
            }
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.START) {
            // Clearing at START means a recently-started mark lasts from when a piglin is tracked
            // until the next server tick begins.
            piglinRecentlyStartedHolding.clear();
        }
    }

    @SubscribeEvent
    public static void onPiglinTick(LivingEvent.LivingTickEvent event) {
        LivingEntity livingEntity = event.getEntity();
        if (!(livingEntity instanceof Piglin piglin) || livingEntity.m_9236_().m_5776_() || piglin.m_213877_()) {
            return;
        }

        initCustomBarterItems();
        if (CUSTOM_PIGLIN_BARTER_ITEMS == null || CUSTOM_PIGLIN_BARTER_ITEMS.isEmpty()) {
            return;
        }

        UUID piglinUUID = piglin.m_20148_();
        ServerLevel serverLevel = (ServerLevel) piglin.m_9236_();

        if (piglinHoldingTrackedItem.containsKey(piglinUUID)) {
            ItemStack previouslyHeldStack = piglinHoldingTrackedItem.get(piglinUUID);
            Item previouslyHeldItem = previouslyHeldStack.m_41720_();
            boolean isStillHolding = false;
            // Compares by item only and checks every hand, so a piglin that moved the item to its
            // other hand still counts as holding it.
            for (InteractionHand hand : InteractionHand.values()) {
                if (piglin.m_21120_(hand).m_150930_(previouslyHeldItem)) {
                    isStillHolding = true;
                    break;
                }
            }

            // O piglin largou o item rastreado: gera a netherite correspondente
            if (!isStillHolding) {
                // The count comes from the stack stored when tracking began, not from what the
                // hand holds now.
                int count = previouslyHeldStack.m_41613_();
                double x = piglin.m_20185_();
                double y = piglin.m_20186_() + 0.5;
                double z = piglin.m_20189_();

                // Gold plate and gold shape pay double. A tracked stack of 3 gold plates spawns 6,
                // while 3 gold cubes spawn 3.
                int resultCountMultiplier = 1;
                if (previouslyHeldItem == CreatorCraft.GOLD_PLATE_ITEM.get() ||
                        previouslyHeldItem == CreatorCraft.GOLD_SHAPE_ITEM.get()) {
                    resultCountMultiplier = 2;
                }

                ItemEntity netheriteEntity = new ItemEntity(serverLevel, x, y, z,
                        new ItemStack(Items.f_42418_, count * resultCountMultiplier));
                netheriteEntity.m_32010_(40);
                serverLevel.m_7967_(netheriteEntity);

                piglin.m_5496_(SoundEvents.f_12241_, 1.0F, 1.0F);
                // Removing the entry lets the else branch track this piglin again on a later tick.
                piglinHoldingTrackedItem.remove(piglinUUID);
            }
        } else if (!piglinRecentlyStartedHolding.contains(piglinUUID)) {
            // Hands are scanned in enum order and the return stops at the first match, so only one
            // held stack is tracked per piglin.
            for (InteractionHand hand : InteractionHand.values()) {
                ItemStack currentHeldStack = piglin.m_21120_(hand);
                if (!currentHeldStack.m_41619_() && CUSTOM_PIGLIN_BARTER_ITEMS.contains(currentHeldStack.m_41720_())) {
                    piglinHoldingTrackedItem.put(piglinUUID, currentHeldStack.m_41777_());
                    piglinRecentlyStartedHolding.add(piglinUUID);
                    piglin.m_5496_(SoundEvents.f_12238_, 1.0F, 1.0F);
                    return;
                }
            }
        }
    }
}
