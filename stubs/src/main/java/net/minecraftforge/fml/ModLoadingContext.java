// Stand-in for Forge 47: what the mod being constructed registers with the loader.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    String activeModId;
    IEventBus activeModBus;
    final List<ModConfig> configs = new ArrayList<>();

    public static ModLoadingContext get() {
        // One instance shared by all threads in this stub, unlike Forge, which keeps one context
        // per thread.
        return INSTANCE;
    }

    public IEventBus getModEventBus() {
        return activeModBus;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, activeModId, activeModBus));
    }
}
