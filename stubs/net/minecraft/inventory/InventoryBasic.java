// Stand-in for Minecraft's InventoryBasic (not the real class).
package net.minecraft.inventory;

import java.util.Arrays;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.*;

public class InventoryBasic implements IInventory {
    private final ItemStack[] field_70482_c;
    private final String field_70483_a;
    public InventoryBasic(String title, boolean customName, int size) { field_70483_a = title; field_70482_c = new ItemStack[size]; Arrays.fill(field_70482_c, ItemStack.field_190927_a); }
    public int func_70302_i_() { return field_70482_c.length; }
    public ItemStack func_70301_a(int i) { return i >= 0 && i < field_70482_c.length ? field_70482_c[i] : ItemStack.field_190927_a; }
    public void func_70299_a(int i, ItemStack s) { field_70482_c[i] = s; }
    public String func_70005_c_() { return field_70483_a; }
    public NBTTagList func_70487_g() {
        NBTTagList l = new NBTTagList();
        // The player inventory saves through this too, so its offhand goes to Slot 40; Minecraft
        // stores it at 150.
        for (int i = 0; i < field_70482_c.length; i++) if (!field_70482_c[i].func_190926_b()) { NBTTagCompound c = new NBTTagCompound(); c.func_74774_a("Slot", (byte) i); l.func_74742_a(field_70482_c[i].func_77955_b(c)); }
        return l;
    }
    public void func_70486_a(NBTTagList l) {
        Arrays.fill(field_70482_c, ItemStack.field_190927_a);
        for (int i = 0; i < l.func_74745_c(); i++) { NBTTagCompound c = l.func_150305_b(i); int s = c.func_74771_c("Slot") & 255; if (s < field_70482_c.length) field_70482_c[s] = new ItemStack(c); }
    }
}
