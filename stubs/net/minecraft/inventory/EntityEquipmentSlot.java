// Stand-in for Minecraft's EntityEquipmentSlot (not the real enum).
package net.minecraft.inventory;

public enum EntityEquipmentSlot {
    MAINHAND, OFFHAND;
    public int func_188454_b() { return ordinal(); }
}
