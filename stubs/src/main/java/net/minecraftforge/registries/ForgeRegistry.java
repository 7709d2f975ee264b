// Stand-in for Forge 47: a registry that gives each entry an id, kept in registration order.
package net.minecraftforge.registries;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final BiMap<ResourceLocation, V> entries = HashBiMap.create();
    private final List<ResourceLocation> order = new ArrayList<>();
    private final String name;

    public ForgeRegistry(String name) {
        this.name = name;
    }

    /**
     * Gives back the value, unlike Forge's register, which returns nothing.
     */
    public <T extends V> T register(ResourceLocation key, T value) {
        if (entries.containsKey(key)) {
            throw new IllegalStateException("Duplicate " + name + " id " + key);
        }
        entries.put(key, value);
        order.add(key);
        return value;
    }

    public ResourceLocation getKey(V value) {
        return entries.inverse().get(value);
    }

    public V getValue(ResourceLocation key) {
        return entries.get(key);
    }

    public boolean containsKey(ResourceLocation key) {
        return entries.containsKey(key);
    }

    /**
     * A list in registration order, unlike Forge, which returns a set.
     */
    public List<ResourceLocation> getKeys() {
        return List.copyOf(order);
    }

    @Override
    public String toString() {
        return name;
    }
}
