// Stand-in for Forge 47: posted when an explosion has found what it affects.
package net.minecraftforge.event.level;

import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class ExplosionEvent extends Event {
    private final Level level;

    protected ExplosionEvent(Level level) {
        this.level = level;
    }

    public Level getLevel() {
        return level;
    }

    public static class Detonate extends ExplosionEvent {
        private final List<Entity> entityList;

        public Detonate(Level level, List<Entity> entityList) {
            super(level);
            this.entityList = entityList;
        }

        /** The entities the explosion affects; listeners may remove some. */
        public List<Entity> getAffectedEntities() {
            return entityList;
        }
    }
}
