// Stand-in for Minecraft's EntityPig (not the real class).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityPig extends EntityLiving { public EntityPig(World w) { super(w); func_70105_a(0.9F, 0.9F); } }
