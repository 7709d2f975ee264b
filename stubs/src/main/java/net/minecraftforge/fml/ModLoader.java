// Stand-in for Forge 47's mod loader (FML's part, and the start): reads META-INF/mods.toml,
// constructs each mod, registers its event bus subscribers, fires registration, loads its configs,
// fires common setup, then prints what was registered.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.advancements.Advancement;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Fires only registration, config loading and common setup on each mod bus, where FML also fires
 * client setup, inter-mod messaging and load-complete events.
 */
public class ModLoader {
    private static final ClassLoader CLASSES = ModLoader.class.getClassLoader();
    /** Each loaded mod's id and its mod bus, in load order. */
    private static final Map<String, IEventBus> MODS = new LinkedHashMap<>();
    /** The registries, in the order their registration fires. */
    private static final List<ForgeRegistry<?>> REGISTRIES = List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, Registries.f_279569_);

    /** The start: loads the mods with the given folder (else the working folder) as game folder. */
    public static void main(String[] args) throws IOException {
        load(Path.of(args.length > 0 ? args[0] : ""));
        printRegistered(System.out);
    }

    /** Loads every mod on the class path, once per run, with its configs under gameDir/config. */
    public static synchronized void load(Path gameDir) throws IOException {
        if (!MODS.isEmpty()) {
            throw new IllegalStateException("Mods are already loaded");
        }
        List.of(Blocks.f_50016_, Items.f_41852_); // the game's own entries come first
        for (URL url : Collections.list(CLASSES.getResources("META-INF/mods.toml"))) {
            Path root = Path.of(URI.create(url.toString())).getParent().getParent();
            List<Class<?>> classes = classesUnder(root);
            Config modsToml = new TomlParser().parse(url);
            for (Config mod : modsToml.<List<Config>>get("mods")) {
                constructMod(mod.get("modId"), classes);
            }
        }
        // RegisterEvent fires only for blocks, items and creative tabs here; Forge fires it for
        // every registry.
        for (ForgeRegistry<?> registry : REGISTRIES) {
            MODS.values().forEach(bus -> bus.post(new RegisterEvent(registry)));
        }
        // Advancements are read once from the class path here; the game loads them from data packs
        // when a server starts or reloads.
        readAdvancements();
        Path configDir = Files.createDirectories(gameDir.resolve("config"));
        // Every config is loaded from gameDir/config here, whereas Forge keeps server configs per
        // world and loads them when a server starts.
        for (ModConfig config : ModLoadingContext.get().configs) {
            config.getSpec().load(configDir.resolve(config.getFileName()));
            config.getModBus().post(new ModConfigEvent.Loading(config));
        }
        MODS.values().forEach(bus -> bus.post(new FMLCommonSetupEvent()));
    }

    private static List<Class<?>> classesUnder(Path root) throws IOException {
        List<Class<?>> classes = new ArrayList<>();
        for (String name : namesUnder(root, ".class", ".")) {
            try {
                classes.add(Class.forName(name, false, CLASSES));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return classes;
    }

    /** The names of the files under dir that end in suffix, without it, with their folders joined by joiner. */
    private static List<String> namesUnder(Path dir, String suffix, String joiner) throws IOException {
        try (Stream<Path> files = Files.walk(dir)) {
            return files.filter(f -> f.toString().endsWith(suffix))
                    .map(f -> dir.relativize(f).toString().replace(suffix, "").replace(f.getFileSystem().getSeparator(), joiner))
                    .toList();
        }
    }

    private static void constructMod(String modId, List<Class<?>> classes) throws IOException {
        IEventBus modBus = new EventBus();
        MODS.put(modId, modBus);
        ModLoadingContext context = ModLoadingContext.get();
        context.activeModId = modId;
        context.activeModBus = modBus;
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                try {
                    type.getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Failed to construct mod " + modId, e);
                }
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        context.activeModId = null;
        context.activeModBus = null;
        // Only en_us is read, into Component.LANGUAGE when the mod is constructed; the game loads
        // language files as client resources for the chosen language.
        try (InputStream lang = CLASSES.getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
            if (lang != null) {
                JsonParser.parseReader(new InputStreamReader(lang, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(entry -> Component.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
            }
        }
    }

    private static void readAdvancements() throws IOException {
        for (String modId : MODS.keySet()) {
            for (URL url : Collections.list(CLASSES.getResources("data/" + modId + "/advancements"))) {
                Path dir = Path.of(URI.create(url.toString()));
                for (String path : namesUnder(dir, ".json", "/")) {
                    ResourceLocation id = new ResourceLocation(modId, path);
                    try (Reader reader = Files.newBufferedReader(dir.resolve(path + ".json"))) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        Advancement.LOADED.put(id, Advancement.read(id, json));
                    }
                }
            }
        }
    }

    /** Prints the ids the mods registered, and each of their creative tabs with its title, icon and items. */
    public static void printRegistered(PrintStream out) {
        for (ForgeRegistry<?> registry : REGISTRIES) {
            List<ResourceLocation> ids = registry.getKeys().stream().filter(id -> MODS.containsKey(id.m_135827_())).toList();
            out.println(ids.size() + " " + registry + " ids: " + ids);
        }
        for (ResourceLocation id : Registries.f_279569_.getKeys()) {
            if (MODS.containsKey(id.m_135827_())) {
                CreativeModeTab tab = Registries.f_279569_.getValue(id);
                out.println("Tab " + id + " \"" + tab.m_40786_().getString() + "\" icon " + tab.m_40787_().m_41720_()
                        + " items " + tab.m_261235_().stream().map(ItemStack::m_41720_).toList());
            }
        }
    }
}
