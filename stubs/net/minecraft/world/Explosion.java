// Stand-in for Minecraft's Explosion: blocks within the size; Detonate, then breaks them and hurts entities (not the real class).
package net.minecraft.world;

import java.util.*;
import net.minecraft.entity.Entity;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ExplosionEvent;

public class Explosion {
    private final boolean field_82755_b;
    private final World field_77287_j;
    private final double field_77284_b, field_77285_c, field_77282_d;
    private final Entity field_77283_e;
    private final float field_77280_f;
    private final List<BlockPos> field_77281_g = new ArrayList<BlockPos>();
    public Explosion(World w, Entity exploder, double x, double y, double z, float size, boolean flaming, boolean damagesTerrain) {
        field_77287_j = w; field_77283_e = exploder; field_77284_b = x; field_77285_c = y; field_77282_d = z; field_77280_f = size; field_82755_b = damagesTerrain;
    }
    public void func_77278_a() {
        int r = (int) Math.ceil(field_77280_f);
        BlockPos c = new BlockPos(field_77284_b, field_77285_c, field_77282_d);
        for (BlockPos p : BlockPos.func_177980_a(c.func_177982_a(-r, -r, -r), c.func_177982_a(r, r, r)))
            if (!field_77287_j.func_175623_d(p) && p.func_177957_d(field_77284_b, field_77285_c, field_77282_d) < field_77280_f * field_77280_f) field_77281_g.add(p);
        double d2 = field_77280_f * 2.0F;
        List<Entity> list = field_77287_j.func_72839_b(field_77283_e, new AxisAlignedBB(field_77284_b, field_77285_c, field_77282_d, field_77284_b, field_77285_c, field_77282_d).func_186662_g(d2 + 1));
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(field_77287_j, this, list));
        for (Entity e : list) {
            double impact = 1.0D - Math.sqrt(e.func_70092_e(field_77284_b, field_77285_c, field_77282_d)) / d2;
            // Every entity takes full damage whatever lies between it and the blast, and none is
            // knocked back; Minecraft scales the impact by how much of the entity the blast can
            // reach and pushes entities away.
            if (impact > 0) e.func_70097_a(new DamageSource("explosion"), (float) ((impact * impact + impact) / 2.0D * 7.0D * d2 + 1.0D));
        }
    }
    public void func_77279_a(boolean particles) {
        field_77287_j.func_175688_a(EnumParticleTypes.EXPLOSION_LARGE, field_77284_b, field_77285_c, field_77282_d, 1.0D, 0.0D, 0.0D);
        if (field_82755_b) for (BlockPos p : field_77281_g) field_77287_j.func_175698_g(p);
    }
    public List<BlockPos> func_180343_e() { return field_77281_g; }
}
