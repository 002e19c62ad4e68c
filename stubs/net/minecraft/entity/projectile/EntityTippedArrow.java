// Stand-in for Minecraft's EntityTippedArrow: the arrow; moves and sticks in blocks, hurts nothing (not the real class).
package net.minecraft.entity.projectile;

import net.minecraft.entity.*;
import net.minecraft.world.World;

public class EntityTippedArrow extends Entity implements IProjectile {
    private boolean field_70254_i;
    public EntityTippedArrow(World w) { super(w); func_70105_a(0.5F, 0.5F); }
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70254_i) return;
        func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
        field_70254_i = field_70123_F || field_70124_G;
        field_70159_w *= 0.99D; field_70181_x = field_70181_x * 0.99D - 0.05D; field_70179_y *= 0.99D;
    }
}
