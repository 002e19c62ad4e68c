// Stand-in for Minecraft's EntityFallingBlock: only falls, never lands (not the real class).
package net.minecraft.entity.item;

import net.minecraft.entity.*;
import net.minecraft.world.World;

public class EntityFallingBlock extends Entity {
    public EntityFallingBlock(World w) { super(w); func_70105_a(0.98F, 0.98F); }
    public void func_70071_h_() {
        super.func_70071_h_();
        func_70091_d(MoverType.SELF, field_70159_w, field_70181_x -= 0.04D, field_70179_y);
        field_70159_w *= 0.98D; field_70181_x *= 0.98D; field_70179_y *= 0.98D;
    }
}
