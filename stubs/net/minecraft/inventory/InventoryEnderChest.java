// Stand-in for Minecraft's InventoryEnderChest (not the real class).
package net.minecraft.inventory;

public class InventoryEnderChest extends InventoryBasic { public InventoryEnderChest() { super("container.enderchest", false, 27); } }
