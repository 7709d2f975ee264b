/*
 * Defines four common config entries on one ForgeConfigSpec builder and, whenever a ModConfigEvent
 * reaches onLoad, copies their current values into public static fields for other code to read.
 * The item list is checked entry by entry against the Forge item registry as the spec loads, and
 * onLoad turns the ids that pass into Item objects. Until the first onLoad the static fields hold
 * Java defaults: false, 0 and null.
 */
package com.example.creatorcraft;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The common config, config/creatorcraft-common.toml. Its fields are filled from the file each time
 * it loads, before commonSetup reads them.
 */
@Mod.EventBusSubscriber(modid = CreatorCraft.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    /**
     * Every define call below adds its entry to this one builder, in the order the static
     * initialisers run.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.BooleanValue LOG_DIRT_BLOCK = BUILDER
            .comment("Whether to log the dirt block on common setup")
            .define("logDirtBlock", true);

    /**
     * A value below 0 is out of range, and the spec puts the default 42 back in its place;
     * ConfigTest writes -5 and sees "Magic: 42".
     */
    private static final ForgeConfigSpec.IntValue MAGIC_NUMBER = BUILDER
            .comment("A magic number")
            .defineInRange("magicNumber", 42, 0, Integer.MAX_VALUE);

    public static final ForgeConfigSpec.ConfigValue<String> MAGIC_NUMBER_INTRODUCTION = BUILDER
            .comment("What you want the introduction message to be for the magic number")
            .define("magicNumberIntroduction", "The magic number is... ");

    /**
     * Item ids to log on common setup. An id that names no registered item fails validation.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> ITEM_STRINGS = BUILDER
            .comment("A list of items to log on common setup.")
            .defineListAllowEmpty(List.of("items"), () -> List.of("minecraft:netherite_ingot"), Config::validateItemName);

    /**
     * Built last because static fields initialise top to bottom; built any earlier, the spec would
     * lack the entries defined after it.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * Written only by onLoad, so code that reads these before the first config event sees false, 0
     * or null.
     */
    public static boolean logDirtBlock;
    public static int magicNumber;
    public static String magicNumberIntroduction;
    public static Set<Item> items;

    private static boolean validateItemName(final Object obj) {
        // A non-String element fails the pattern match and so fails the check, as does a
        // well-formed id that no registered item has.
        return obj instanceof final String itemName && ForgeRegistries.ITEMS.containsKey(new ResourceLocation(itemName));
    }

    /**
     * The event argument is never read, which is why ConfigTest can call this by hand with a
     * Loading event that carries a null config.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        logDirtBlock = LOG_DIRT_BLOCK.get();
        magicNumber = MAGIC_NUMBER.get();
        magicNumberIntroduction = MAGIC_NUMBER_INTRODUCTION.get();

        // The ids have already passed validateItemName, so each one names a registered item.
        // Duplicates collapse into one entry because the result is a Set.
        items = ITEM_STRINGS.get().stream()
                .map(itemName -> ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemName)))
                .collect(Collectors.toSet());
    }
}
