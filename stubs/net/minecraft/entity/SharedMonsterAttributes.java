// Stand-in for Minecraft's SharedMonsterAttributes (not the real class).
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.*;

public class SharedMonsterAttributes {
    public static final IAttribute field_111267_a = new RangedAttribute(null, "generic.maxHealth", 20, 0, 1024),
            field_111263_d = new RangedAttribute(null, "generic.movementSpeed", 0.7, 0, 1024);
}
