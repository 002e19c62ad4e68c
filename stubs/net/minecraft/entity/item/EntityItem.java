// Stand-in for Minecraft's EntityItem (not the real class).
package net.minecraft.entity.item;

import net.minecraft.entity.*;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    private ItemStack stack = ItemStack.field_190927_a;
    private int field_145804_b;
    public EntityItem(World w) { super(w); func_70105_a(0.25F, 0.25F); }
    public EntityItem(World w, double x, double y, double z, ItemStack s) {
        this(w);
        func_70107_b(x, y, z);
        field_70159_w = field_70146_Z.nextDouble() * 0.2D - 0.1D; field_70181_x = 0.2D; field_70179_y = field_70146_Z.nextDouble() * 0.2D - 0.1D;
        stack = s;
    }
    public ItemStack func_92059_d() { return stack; }
    public void func_174869_p() { field_145804_b = 10; }
    /**
     * Unlike Minecraft, the item never ages into despawning and never merges with nearby items.
     */
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_145804_b > 0) field_145804_b--;
        func_70091_d(MoverType.SELF, field_70159_w, field_70181_x -= 0.04D, field_70179_y);
        float f = field_70122_E ? 0.588F : 0.98F;
        field_70159_w *= f; field_70181_x *= field_70122_E ? -0.49D : 0.98D; field_70179_y *= f;
        if (stack.func_190926_b()) func_70106_y();
    }
    public void func_70100_b_(EntityPlayer p) { if (field_145804_b == 0 && p.field_71071_by.func_70441_a(stack) && stack.func_190926_b()) func_70106_y(); }
}
