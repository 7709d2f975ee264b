// Stand-in for Minecraft 1.20.1: a player, with an inventory and an open menu.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    public final InventoryMenu f_36095_ = new InventoryMenu();
    public AbstractContainerMenu f_36096_ = f_36095_;

    /**
     * Takes only a level; Minecraft's also needs position, rotation, profile.
     */
    protected Player(Level level) {
        super(level);
    }

    public Inventory m_150109_() {
        return inventory;
    }
}
