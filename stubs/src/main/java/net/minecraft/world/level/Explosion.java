// Stand-in for Minecraft 1.20.1: an explosion, the host's part only: it gathers the entities in
// range, lets Forge's Detonate event change that list, then destroys the items left in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ExplosionEvent;

public class Explosion {
    private final Level level;
    private final double x, y, z;
    private final float radius;

    public Explosion(Level level, double x, double y, double z, float radius) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
    }

    public void m_46061_() {
        double reach = radius * 2.0;
        List<Entity> affected = new ArrayList<>(level.m_45976_(Entity.class, new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach)));
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, affected));
        for (Entity entity : affected) {
            if (entity instanceof ItemEntity) {
                entity.m_146870_();
            }
        }
    }
}
