/*
 * Declares the mod's blocks, a block item for each, one extra item, a creative tab and an
 * advancement trigger as static deferred registrations, then hooks them into the loader from the
 * constructor. Every block is built from the same property chain and differs only in its class and
 * the float it passes. Each block item finds its block through that block's RegistryObject, so
 * items can resolve only once blocks exist. The constructor attaches the three deferred registers
 * to the mod event bus, adds a common-setup listener and registers the common config, and that
 * listener later logs values read from Config.
 */
package com.example.creatorcraft;

import com.example.creatorcraft.advancements.triggers.UsedSmithingTemplateTrigger;
import com.example.creatorcraft.block.DiamondCubeBlock;
import com.example.creatorcraft.block.DiamondPlateBlock;
import com.example.creatorcraft.block.GoldCubeBlock;
import com.example.creatorcraft.block.GoldPlateBlock;
import com.example.creatorcraft.block.GoldShapeBlock;
import com.example.creatorcraft.block.OldGoldButtonBlock;
import com.example.creatorcraft.block.OldGoldPlateBlock;
import com.example.creatorcraft.block.OldSilverButtonBlock;
import com.example.creatorcraft.block.OldSilverPlateBlock;
import com.example.creatorcraft.block.SilverCubeBlock;
import com.example.creatorcraft.block.SilverPlateBlock;
import com.example.creatorcraft.block.SilverShapeBlock;
import com.example.creatorcraft.item.CreatorTemplateItem;
import com.mojang.logging.LogUtils;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

/**
 * The loader takes the mod id from this annotation, which reads MODID, and creates the class
 * through its no-argument constructor.
 */
@Mod(CreatorCraft.MODID)
public class CreatorCraft {
    /**
     * MODID is the namespace for every registry name below, so "gold_cube" ends up as
     * creatorcraft:gold_cube.
     */
    public static final String MODID = "creatorcraft";
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Holds the block suppliers until BLOCKS.register(modEventBus) runs in the constructor; none
     * of the block lambdas below run before the registry event fires.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);

    /**
     * Forge registers blocks before items, which is why each BlockItem supplier can call .get() on
     * its block's RegistryObject and find the block already present.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    /**
     * All twelve blocks share this chain and differ only in the float: 5.0f for plates, shapes and
     * the diamond cube, 1.0f for the silver and gold cubes, and 0.5f for the buttons.
     */
    public static final RegistryObject<Block> OLD_SILVER_PLATE = BLOCKS.register("old_silver_plate",
            () -> new OldSilverPlateBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(5.0f)
                    .m_60955_()));

    /**
     * A block and its item share the name "old_silver_plate" without clashing because they go into
     * separate registries; names must still be unique within each register.
     */
    public static final RegistryObject<Item> OLD_SILVER_PLATE_ITEM = ITEMS.register("old_silver_plate",
            () -> new BlockItem(OLD_SILVER_PLATE.get(), new Item.Properties()));

    public static final RegistryObject<Block> OLD_GOLD_PLATE = BLOCKS.register("old_gold_plate",
            () -> new OldGoldPlateBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(5.0f)
                    .m_60955_()));

    public static final RegistryObject<Item> OLD_GOLD_PLATE_ITEM = ITEMS.register("old_gold_plate",
            () -> new BlockItem(OLD_GOLD_PLATE.get(), new Item.Properties()));

    public static final RegistryObject<Block> GOLD_SHAPE = BLOCKS.register("gold_shape",
            () -> new GoldShapeBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(5.0f)
                    .m_60955_()));

    public static final RegistryObject<Item> GOLD_SHAPE_ITEM = ITEMS.register("gold_shape",
            () -> new BlockItem(GOLD_SHAPE.get(), new Item.Properties()));

    /**
     * This is not a BlockItem: it is built from CreatorTemplateItem with its own properties. The
     * creative tab also uses it as its icon, so the tab's icon supplier depends on this
     * registration.
     */
    public static final RegistryObject<Item> CREATOR_TEMPLATE = ITEMS.register("creator_template",
            () -> new CreatorTemplateItem(new Item.Properties().m_41487_(64)));

    /**
     * A plain Item with no custom class; it is not among the entries the tab's display lambda
     * adds.
     */
    public static final RegistryObject<Item> STARTUBERS1 = ITEMS.register("startubers1",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Block> SILVER_CUBE = BLOCKS.register("silver_cube",
            () -> new SilverCubeBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(1.0f)
                    .m_60955_()));

    public static final RegistryObject<Item> SILVER_CUBE_ITEM = ITEMS.register("silver_cube",
            () -> new BlockItem(SILVER_CUBE.get(), new Item.Properties()));

    public static final RegistryObject<Block> GOLD_CUBE = BLOCKS.register("gold_cube",
            () -> new GoldCubeBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(1.0f)
                    .m_60955_()));

    public static final RegistryObject<Item> GOLD_CUBE_ITEM = ITEMS.register("gold_cube",
            () -> new BlockItem(GOLD_CUBE.get(), new Item.Properties()));

    /**
     * The buttons use 0.5f, the lowest value passed by any block here.
     */
    public static final RegistryObject<Block> OLD_SILVER_BUTTON = BLOCKS.register("old_silver_button",
            () -> new OldSilverButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(0.5f)
                    .m_60955_()));

    public static final RegistryObject<Item> OLD_SILVER_BUTTON_ITEM = ITEMS.register("old_silver_button",
            () -> new BlockItem(OLD_SILVER_BUTTON.get(), new Item.Properties()));

    public static final RegistryObject<Block> OLD_GOLD_BUTTON = BLOCKS.register("old_gold_button",
            () -> new OldGoldButtonBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(0.5f)
                    .m_60955_()));

    public static final RegistryObject<Item> OLD_GOLD_BUTTON_ITEM = ITEMS.register("old_gold_button",
            () -> new BlockItem(OLD_GOLD_BUTTON.get(), new Item.Properties()));
    
    public static final RegistryObject<Block> GOLD_PLATE = BLOCKS.register("gold_plate",
            () -> new GoldPlateBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(5.0f)
                    .m_60955_()));

    public static final RegistryObject<Item> GOLD_PLATE_ITEM = ITEMS.register("gold_plate",
            () -> new BlockItem(GOLD_PLATE.get(), new Item.Properties()));

    public static final RegistryObject<Block> SILVER_PLATE = BLOCKS.register("silver_plate",
            () -> new SilverPlateBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(5.0f)
                    .m_60955_()));

    public static final RegistryObject<Item> SILVER_PLATE_ITEM = ITEMS.register("silver_plate",
            () -> new BlockItem(SILVER_PLATE.get(), new Item.Properties()));

    public static final RegistryObject<Block> SILVER_SHAPE = BLOCKS.register("silver_shape",
            () -> new SilverShapeBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(5.0f)
                    .m_60955_()));

    public static final RegistryObject<Item> SILVER_SHAPE_ITEM = ITEMS.register("silver_shape",
            () -> new BlockItem(SILVER_SHAPE.get(), new Item.Properties()));

    public static final RegistryObject<Block> DIAMOND_CUBE = BLOCKS.register("diamond_cube",
            () -> new DiamondCubeBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(5.0f)
                    .m_60955_()));

    public static final RegistryObject<Item> DIAMOND_CUBE_ITEM = ITEMS.register("diamond_cube",
            () -> new BlockItem(DIAMOND_CUBE.get(), new Item.Properties()));

    public static final RegistryObject<Block> DIAMOND_PLATE = BLOCKS.register("diamond_plate",
            () -> new DiamondPlateBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(5.0f)
                    .m_60955_()));

    public static final RegistryObject<Item> DIAMOND_PLATE_ITEM = ITEMS.register("diamond_plate",
            () -> new BlockItem(DIAMOND_PLATE.get(), new Item.Properties()));

    /**
     * Tabs have their own deferred register, attached to the mod bus in the constructor; without
     * that call the tab below is never created.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, MODID);

    /**
     * The icon and display lambdas call .get() only when they are invoked, not when this field is
     * initialised, so the items only need to be registered by the time the tab is built.
     */
    public static final RegistryObject<CreativeModeTab> CREATORCRAFT_TAB = CREATIVE_MODE_TABS.register("creatorcraft_tab", () -> CreativeModeTab.builder()
            // Set name of tab to display
            .m_257941_(Component.m_237115_("creativetab.creatorcraft_tab"))
            // Set icon of creative tab
            .m_257737_(() -> new ItemStack(CREATOR_TEMPLATE.get()))
            // Add items to creative tab
            .m_257501_((parameters, output) -> {
                // Entries go to output in the order of these calls, so reordering the lines
                // reorders the tab, and an item only appears in this tab if it gets a line here.
                output.m_246326_(CREATOR_TEMPLATE.get());
                output.m_246326_(SILVER_CUBE_ITEM.get());
                output.m_246326_(GOLD_CUBE_ITEM.get());
                output.m_246326_(DIAMOND_CUBE_ITEM.get());
                output.m_246326_(SILVER_SHAPE_ITEM.get());
                output.m_246326_(GOLD_SHAPE_ITEM.get());
                output.m_246326_(OLD_SILVER_BUTTON_ITEM.get());
                output.m_246326_(OLD_GOLD_BUTTON_ITEM.get());
                output.m_246326_(SILVER_PLATE_ITEM.get());
                output.m_246326_(GOLD_PLATE_ITEM.get());
                output.m_246326_(DIAMOND_PLATE_ITEM.get());
                output.m_246326_(OLD_SILVER_PLATE_ITEM.get());
                output.m_246326_(OLD_GOLD_PLATE_ITEM.get());
            }).m_257652_());


    /**
     * Created once when the class loads, before the constructor runs, and passed to
     * CriteriaTriggers.m_10595_; the field holds what that call returns.
     */
    public static final UsedSmithingTemplateTrigger USED_SMITHING_TEMPLATE = CriteriaTriggers.m_10595_(new UsedSmithingTemplateTrigger());

    public CreatorCraft() {
        // The mod bus carries loading and registration events and is separate from
        // MinecraftForge.EVENT_BUS, which is used at the end of the constructor.
        var modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // The order of these three calls does not set the registry order, because Forge fires
        // block registration before item registration either way.
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);

        // commonSetup runs after registration has finished, so the registry key lookups inside it
        // can resolve.
        modEventBus.addListener(this::commonSetup);

        // Config.SPEC is registered as a COMMON config, so its values are loaded before
        // commonSetup reads them.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // Registers this instance on the game bus; only methods annotated with @SubscribeEvent
        // receive events through it.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Only reads Config fields and writes log lines; it changes no state.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("HELLO FROM COMMON SETUP");

        // Dirt's registry key is logged only when this config flag is true.
        if (Config.logDirtBlock)
            LOGGER.info("DIRT BLOCK >> {}", ForgeRegistries.BLOCKS.getKey(Blocks.f_50493_));

        // Builds the message by string concatenation instead of a {} placeholder, so the text is
        // assembled even when info logging is off.
        LOGGER.info(Config.magicNumberIntroduction + Config.magicNumber);

        // Logs the registry key of each entry in Config.items; an empty collection logs nothing.
        Config.items.forEach((item) -> LOGGER.info("ITEM >> {}", ForgeRegistries.ITEMS.getKey(item)));
    }
}
