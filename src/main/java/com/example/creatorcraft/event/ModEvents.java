/*
 * Hooks three game events to turn certain mod items into other items and to add loot. At the end
 * of each server level tick, burning item entities whose item is in one of two lazily built sets
 * are discarded and replaced at the same spot by a result item, doubled for plate and shape items.
 * On an explosion, diamond cube and plate item entities are taken off the affected list and
 * replaced by the same count of one result item. When one of three chest loot tables loads, a pool
 * holding the creator template is added to it.
 */
package com.example.creatorcraft.event;

import com.example.creatorcraft.CreatorCraft;
import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "creatorcraft")
public class ModEvents {

    //  着火时可转化的物品，首次使用时初始化
    private static Set<Item> TRANSFORMABLE_ITEMS_SILVER_TO_SCRAP;
    /**
     * Left null until the first server level tick fills it, because the items come from
     * CreatorCraft suppliers read with get(); being built with Set.of, neither set can change
     * afterward.
     */
    private static Set<Item> TRANSFORMABLE_ITEMS_GOLD_TO_INGOT;

    //  需要注入模板的箱子战利品表
    private static final List<String> CHESTS_TO_MODIFY = List.of(
            "chests/ancient_city",
            "chests/bastion_treasure",
            "chests/end_city_treasure"
    );

    /**
     * Fires for every level in both phases; only the END phase on a ServerLevel does any work, so
     * the conversion runs once per server level per tick.
     */
    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel serverLevel) {

            // Each set is filled once on the first qualifying tick; later ticks see it non-null
            // and reuse it.
            if (TRANSFORMABLE_ITEMS_SILVER_TO_SCRAP == null) {
                TRANSFORMABLE_ITEMS_SILVER_TO_SCRAP = Set.of(
                        CreatorCraft.OLD_SILVER_PLATE_ITEM.get(),
                        CreatorCraft.OLD_SILVER_BUTTON_ITEM.get(),
                        CreatorCraft.SILVER_CUBE_ITEM.get(),
                        CreatorCraft.SILVER_PLATE_ITEM.get(),
                        CreatorCraft.SILVER_SHAPE_ITEM.get()
                );
            }
            if (TRANSFORMABLE_ITEMS_GOLD_TO_INGOT == null) {
                TRANSFORMABLE_ITEMS_GOLD_TO_INGOT = Set.of(
                        CreatorCraft.GOLD_CUBE_ITEM.get(),
                        CreatorCraft.OLD_GOLD_BUTTON_ITEM.get(),
                        CreatorCraft.OLD_GOLD_PLATE_ITEM.get(),
                        CreatorCraft.GOLD_PLATE_ITEM.get(),
                        CreatorCraft.GOLD_SHAPE_ITEM.get()
                );
            }

            // This walks every entity in the level on every tick, so its cost grows with the
            // entity count. It walks a copy, because discarding and spawning below change the
            // level's store.
            Iterator<Entity> entityIterator = Lists.newArrayList(serverLevel.m_8583_()).iterator();

            while (entityIterator.hasNext()) {
                Entity entity = entityIterator.next();

                if (entity instanceof ItemEntity itemEntity) {
                    //  只处理正在燃烧且未被移除的掉落物
                    if (itemEntity.m_6060_() && !itemEntity.m_213877_()) {
                        // The stack is read before the entity is discarded, so its item and count
                        // are still known when the results are spawned.
                        ItemStack stack = itemEntity.m_32055_();
                        Item item = stack.m_41720_();

                        // Stays null when the item is in neither set, which skips the conversion;
                        // the silver set is tested first, so an item listed in both takes the
                        // silver branch.
                        ItemStack resultStack = null;
                        int resultCountMultiplier = 1;

                        //  银制物品转化为下界合金碎片
                        if (TRANSFORMABLE_ITEMS_SILVER_TO_SCRAP != null && TRANSFORMABLE_ITEMS_SILVER_TO_SCRAP.contains(item)) {
                            resultStack = new ItemStack(Items.f_42419_);
                            // Plate and shape items yield two results each, so a burning stack of
                            // 10 becomes 20; the other silver items yield one.
                            if (item == CreatorCraft.SILVER_PLATE_ITEM.get() || item == CreatorCraft.SILVER_SHAPE_ITEM.get()) {
                                resultCountMultiplier = 2;
                            }
                        }
                        //  金制物品转化为对应物品
                        else if (TRANSFORMABLE_ITEMS_GOLD_TO_INGOT != null && TRANSFORMABLE_ITEMS_GOLD_TO_INGOT.contains(item)) {
                            resultStack = new ItemStack(Items.f_42418_);
                            // The gold plate and shape items double the same way, e.g. 3 gold
                            // shapes give 6.
                            if (item == CreatorCraft.GOLD_PLATE_ITEM.get() || item == CreatorCraft.GOLD_SHAPE_ITEM.get()) {
                                resultCountMultiplier = 2;
                            }
                        }

                        //  移除原掉落物并在原位置生成转化结果
                        if (resultStack != null) {
                            double x = itemEntity.m_20185_();
                            double y = itemEntity.m_20186_();
                            double z = itemEntity.m_20189_();
                            // Read here, before m_146870_ discards the entity, so the loop below
                            // starts from the original count.
                            int originalCount = stack.m_41613_();

                            itemEntity.m_146870_();
                            // The result spawns at the old coordinates. Only the item and the
                            // count carry over, in stacks no larger than the result's maximum.
                            for (int left = originalCount * resultCountMultiplier; left > 0; left -= resultStack.m_41741_()) {
                                // Example: 40 plates times 2 gives 80; with a maximum of 64 the
                                // loop spawns 64, then 16, and stops once left reaches -48.
                                ItemEntity newEntity = new ItemEntity(serverLevel, x, y, z, new ItemStack(resultStack.m_41720_(), Math.min(left, resultStack.m_41741_())));
                                serverLevel.m_7967_(newEntity);
                            }
                        }
                    }
                }
            }
        }
    }

    //  爆炸中的钻石物品替换为下界之星
    @SubscribeEvent
    public static void onExplosionDetonate(ExplosionEvent.Detonate event) {
        Level level = event.getLevel();
        // The handler goes on only when m_5776_ is false for the level.
        if (level.m_5776_()) return;

        // Read once per explosion and compared by identity with each affected entity's item.
        Item diamondCubeItem = CreatorCraft.DIAMOND_CUBE_ITEM.get();
        Item diamondPlateItem = CreatorCraft.DIAMOND_PLATE_ITEM.get();

        // Matches are collected with the position each had when the explosion fired, and replaced
        // only after the scan is done.
        List<Pair<ItemEntity, Vec3>> itemsToReplaceCube = new ArrayList<>();
        List<Pair<ItemEntity, Vec3>> itemsToReplacePlate = new ArrayList<>();

        //  记录目标掉落物，并将其移出爆炸影响列表
        Iterator<Entity> iterator = event.getAffectedEntities().iterator();
        while (iterator.hasNext()) {
            Entity entity = iterator.next();
            if (entity instanceof ItemEntity itemEntity) {
                ItemStack stack = itemEntity.m_32055_();
                Item item = stack.m_41720_();

                if (item == diamondCubeItem) {
                    itemsToReplaceCube.add(Pair.of(itemEntity, itemEntity.m_20182_()));
                    // Removal goes through the iterator, which is how a list is shortened while it
                    // is being walked.
                    iterator.remove();
                }
                else if (item == diamondPlateItem) {
                    itemsToReplacePlate.add(Pair.of(itemEntity, itemEntity.m_20182_()));
                    iterator.remove();
                }
            }
        }

        for (Pair<ItemEntity, Vec3> pair : itemsToReplaceCube) {
            ItemEntity originalItemEntity = pair.getFirst();
            Vec3 position = pair.getSecond();

            // The original count carries over with no multiplier: 5 cubes give 5 result items,
            // spawned as one stack at the recorded position.
            int count = originalItemEntity.m_32055_().m_41613_();
            ItemStack netherStarStack = new ItemStack(Items.f_42686_, count);

            ItemEntity netherStarEntity = new ItemEntity(level,
                    position.m_7096_(), position.m_7098_(), position.m_7094_(), netherStarStack);
            level.m_7967_(netherStarEntity);

            // Discarded only after its replacement is spawned, at the position captured during the
            // scan.
            originalItemEntity.m_146870_();

            BlockPos blockPosition = new BlockPos((int) Math.floor(position.m_7096_()),
                    (int) Math.floor(position.m_7098_()),
                    (int) Math.floor(position.m_7094_()));

            AABB searchBox = new AABB(blockPosition).m_82400_(16.0D);
            List<ServerPlayer> nearbyPlayers = level.m_45976_(ServerPlayer.class, searchBox);

            for (ServerPlayer player : nearbyPlayers) {
            }
        }

        for (Pair<ItemEntity, Vec3> pair : itemsToReplacePlate) {
            ItemEntity originalItemEntity = pair.getFirst();
            Vec3 position = pair.getSecond();

            // Plates also convert one to one here, unlike the burning path, where plates count
            // double.
            int count = originalItemEntity.m_32055_().m_41613_();
            ItemStack netherStarStack = new ItemStack(Items.f_42686_, count);

            ItemEntity netherStarEntity = new ItemEntity(level,
                    position.m_7096_(), position.m_7098_(), position.m_7094_(), netherStarStack);
            level.m_7967_(netherStarEntity);

            originalItemEntity.m_146870_();

            BlockPos blockPosition = new BlockPos((int) Math.floor(position.m_7096_()),
                    (int) Math.floor(position.m_7098_()),
                    (int) Math.floor(position.m_7094_()));

            AABB searchBox = new AABB(blockPosition).m_82400_(16.0D);
            List<ServerPlayer> nearbyPlayers = level.m_45976_(ServerPlayer.class, searchBox);

            for (ServerPlayer player : nearbyPlayers) {
            }
        }

    }
    
    //  向指定箱子的战利品表注入模板
    @SubscribeEvent
    public static void onLootTablesLoad(LootTableLoadEvent event) {
        // Only this path string is matched against the list, e.g. "chests/ancient_city"; any table
        // whose path is not one of the three listed is left alone.
        String path = event.getName().m_135815_();
        
        if (CHESTS_TO_MODIFY != null && CHESTS_TO_MODIFY.contains(path)) {
            // One entry, the creator template with weight 1, guarded by a random chance of 0.05,
            // so each roll of this pool gives a template about one time in twenty.
            LootPool pool = LootPool.m_79043_()
                    .m_79076_(LootItem.m_79579_(CreatorCraft.CREATOR_TEMPLATE.get())
                            .m_79707_(1)
                            .m_79080_(LootItemRandomChanceCondition.m_81927_(0.05f)))
                    .name("creator_template_injection")
                    .m_79082_();
            // The new pool is added alongside the table's existing pools, which are not touched.
            event.getTable().addPool(pool);
        }
    }

}
