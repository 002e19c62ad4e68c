// Stand-in for Minecraft's EntityZombie (not the real class).
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityZombie extends EntityLiving { public EntityZombie(World w) { super(w); func_70105_a(0.6F, 1.95F); } }
