// Stand-in for Minecraft's EntityLiving (not the real class).
package net.minecraft.entity;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.*;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
    /**
     * Only the two hand slots are kept; Minecraft's EntityLiving also stores four armor slots and
     * saves them under ArmorItems.
     */
    private final ItemStack[] equipment = {ItemStack.field_190927_a, ItemStack.field_190927_a};
    public EntityLiving(World w) { super(w); }
    public ItemStack func_184582_a(EntityEquipmentSlot s) { return equipment[s.ordinal()]; }
    public void func_184201_a(EntityEquipmentSlot s, ItemStack st) { equipment[s.ordinal()] = st; }
    protected void func_70014_b(NBTTagCompound t) { super.func_70014_b(t); NBTTagList l = new NBTTagList(); for (ItemStack s : equipment) l.func_74742_a(s.func_77955_b(new NBTTagCompound())); t.func_74782_a("HandItems", l); }
    protected void func_70037_a(NBTTagCompound t) { super.func_70037_a(t); NBTTagList l = t.func_150295_c("HandItems", 10); for (int i = 0; i < l.func_74745_c(); i++) equipment[i] = new ItemStack(l.func_150305_b(i)); }
}
