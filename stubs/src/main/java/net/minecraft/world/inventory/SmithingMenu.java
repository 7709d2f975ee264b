// Stand-in for Minecraft 1.20.1: the smithing table's menu.
package net.minecraft.world.inventory;

public class SmithingMenu extends AbstractContainerMenu {
}
