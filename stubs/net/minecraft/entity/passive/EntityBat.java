// Stand-in for Minecraft's EntityBat (not the real class).
package net.minecraft.entity.passive;

import net.minecraft.entity.*;
import net.minecraft.world.World;

public class EntityBat extends EntityLiving {
    public EntityBat(World w) { super(w); func_70105_a(0.5F, 0.9F); }
    protected void func_110147_ax() { super.func_110147_ax(); func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(6.0D); }
}
