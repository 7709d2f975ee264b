// Stand-in for Minecraft 1.20.1: a block with one value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;

public class BlockState {
    private static final AABB FULL_CUBE = new AABB(0, 0, 0, 1, 1, 1);
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() {
        return block;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        }
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        }
        if (!property.m_6908_().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        }
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return block.m_49965_().get(Map.copyOf(changed));
    }

    public boolean m_60795_() {
        // Only this one air block counts; Minecraft also treats cave air and void air as air.
        return block == Blocks.f_50016_;
    }

    public boolean m_60710_(LevelReader level, BlockPos pos) {
        return block.m_7898_(this, level, pos);
    }

    /** Sturdy on every face when its shape holds the whole cube, as for dirt; else on none. */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        // Minecraft judges each face on its own, so there a bottom slab is sturdy below; here any
        // partial shape is sturdy on no face.
        return block.m_5940_(this, level, pos, CollisionContext.m_82749_()).boxes().contains(FULL_CUBE);
    }

    @Override
    public String toString() {
        return block + values.toString();
    }
}
