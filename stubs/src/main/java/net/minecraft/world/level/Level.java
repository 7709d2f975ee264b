// Stand-in for Minecraft 1.20.1: a world of block states by position (air elsewhere), its
// entities, its scheduled block ticks and the sounds played in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Level implements LevelAccessor {
    protected record ScheduledTick(BlockPos pos, Block block, long dueTime) {
    }

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    /** Each sound played by an entity in this level, in order. */
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    protected long gameTime;

    public boolean m_5776_() {
        return false;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /** Sets a block, then lets each of the six neighbours update its shape. */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        if (state.m_60795_()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = pos.m_121945_(direction);
            BlockState neighbor = m_8055_(neighborPos);
            if (!neighbor.m_60795_()) {
                BlockState updated = neighbor.m_60734_().m_7417_(neighbor, direction.m_122424_(), state, this, neighborPos, pos);
                if (updated != neighbor) {
                    m_46597_(neighborPos, updated);
                }
            }
        }
        // Always true, whereas Minecraft returns false when the same state was already there.
        return true;
    }

    /** Removes a block; with drop, what its loot table gives lies at the block's centre. */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        if (drop) {
            ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
            // Items lie exactly at the centre here; Minecraft scatters them by up to a quarter
            // block and gives them a pickup delay.
            LootTable.load(new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_())).roll(f_46441_)
                    .forEach(stack -> m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack)));
        }
        return m_46597_(pos, Blocks.f_50016_.m_49966_());
    }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        // Repeats for the same position and block pile up here; Minecraft keeps only the first.
        scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay));
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    /** Removes a discarded entity. */
    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        // Tests the entity's position as a point, whereas Minecraft tests its bounding box and
        // leaves out spectators.
        return entities.stream().filter(type::isInstance).map(type::cast).filter(entity -> box.m_82390_(entity.m_20182_())).toList();
    }
}
