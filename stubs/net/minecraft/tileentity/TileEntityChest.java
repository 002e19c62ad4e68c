// Stand-in for Minecraft's TileEntityChest (not the real class).
package net.minecraft.tileentity;

import net.minecraft.inventory.*;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class TileEntityChest extends TileEntity implements IInventory {
    private final InventoryBasic items = new InventoryBasic("container.chest", false, 27);
    public int func_70302_i_() { return 27; }
    public ItemStack func_70301_a(int i) { return items.func_70301_a(i); }
    public void func_70299_a(int i, ItemStack s) { items.func_70299_a(i, s); }
    /**
     * Always gives "container.chest", while Minecraft's chest gives its custom name when one is
     * set.
     */
    public String func_70005_c_() { return "container.chest"; }
    public void func_145839_a(NBTTagCompound t) { super.func_145839_a(t); items.func_70486_a(t.func_150295_c("Items", 10)); }
    public NBTTagCompound func_189515_b(NBTTagCompound t) { super.func_189515_b(t); t.func_74782_a("Items", items.func_70487_g()); return t; }
}
