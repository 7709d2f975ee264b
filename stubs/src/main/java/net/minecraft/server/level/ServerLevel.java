// Stand-in for Minecraft 1.20.1: the server's level, ticked by the host with the events Forge posts.
package net.minecraft.server.level;

import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public class ServerLevel extends Level {
    /** A live view of the level's entity store, as the host's is. */
    public Iterable<Entity> m_8583_() {
        return Collections.unmodifiableList(entities);
    }

    /**
     * One server tick: scheduled block ticks that come due run, then each living entity ticks,
     * inside the level's and the server's tick events. Entities tick from a snapshot, so those
     * spawned or discarded meanwhile leave the loop alone.
     */
    public void m_8793_(BooleanSupplier haveTime) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        gameTime++;
        List<ScheduledTick> due = scheduledTicks.stream().filter(tick -> tick.dueTime() <= gameTime).toList();
        scheduledTicks.removeAll(due);
        for (ScheduledTick tick : due) {
            BlockState state = m_8055_(tick.pos());
            if (state.m_60734_() == tick.block()) {
                tick.block().m_213897_(state, this, tick.pos(), f_46441_);
            }
        }
        for (Entity entity : List.copyOf(entities)) {
            if (entity instanceof LivingEntity living && !living.m_213877_()) {
                MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living));
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
