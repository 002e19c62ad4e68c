// Stand-in for Minecraft's EntityList (not the real class).
package net.minecraft.entity;

import net.minecraft.entity.item.*;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.*;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Bootstrap;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.*;

public class EntityList {
    public static void func_151514_a() {
        // Only seven entity types are registered, where Minecraft registers every vanilla entity.
        Object[] v = {"item", "Item", EntityItem.class, "arrow", "Arrow", EntityTippedArrow.class, "tnt", "PrimedTnt", EntityTNTPrimed.class,
                "falling_block", "FallingSand", EntityFallingBlock.class, "zombie", "Zombie", EntityZombie.class, "bat", "Bat", EntityBat.class, "pig", "Pig", EntityPig.class};
        for (int i = 0; i < v.length; i += 3) {
            @SuppressWarnings("unchecked") EntityEntry e = new EntityEntry((Class<? extends Entity>) v[i + 2], (String) v[i + 1]);
            e.setRegistryName(new ResourceLocation((String) v[i]));
            ForgeRegistries.ENTITIES.register(e);
        }
    }
    private static EntityEntry entry(Entity x) { Bootstrap.func_151354_b(); for (EntityEntry e : ForgeRegistries.ENTITIES.getValuesCollection()) if (e.getEntityClass() == x.getClass()) return e; return null; }
    public static ResourceLocation func_191301_a(Entity x) { EntityEntry e = entry(x); return e == null ? null : e.getRegistryName(); }
    public static String func_75621_b(Entity x) { EntityEntry e = entry(x); return e == null ? null : e.getName(); }
    public static Entity func_188429_b(ResourceLocation id, World w) { Bootstrap.func_151354_b(); EntityEntry e = ForgeRegistries.ENTITIES.getValue(id); return e == null ? null : e.newInstance(w); }
}
