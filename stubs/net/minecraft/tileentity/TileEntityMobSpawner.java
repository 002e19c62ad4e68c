// Stand-in for Minecraft's TileEntityMobSpawner (not the real class).
package net.minecraft.tileentity;

import java.util.Random;
import net.minecraft.entity.*;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;

public class TileEntityMobSpawner extends TileEntity implements ITickable {
    private int delay = 20;
    private String entity = "minecraft:pig";
    public void func_73660_a() {
        BlockPos p = field_174879_c;
        Random r = field_145850_b.field_73012_v;
        if (field_145850_b.field_73010_i.stream().noneMatch(pl -> pl.func_70092_e(p.func_177958_n() + 0.5D, p.func_177956_o() + 0.5D, p.func_177952_p() + 0.5D) < 256) || --delay > 0) return;
        for (int i = 0; i < 4; i++) {
            Entity e = EntityList.func_188429_b(new ResourceLocation(entity), field_145850_b);
            if (e == null) break;
            e.func_70012_b(p.func_177958_n() + (r.nextDouble() - r.nextDouble()) * 4 + 0.5D, p.func_177956_o() + r.nextInt(3) - 1, p.func_177952_p() + (r.nextDouble() - r.nextDouble()) * 4 + 0.5D, r.nextFloat() * 360, 0);
            // Only checks that the mob's box is free of collisions, while Minecraft's spawner also
            // tests the mob's own spawn rules and stops once six of its kind are nearby.
            if (field_145850_b.func_184144_a(e, e.func_174813_aQ()).isEmpty()) field_145850_b.func_72838_d(e);
        }
        delay = 200 + r.nextInt(600);
    }
    public void func_145839_a(NBTTagCompound t) { super.func_145839_a(t); delay = t.func_74765_d("Delay"); entity = t.func_74775_l("SpawnData").func_74779_i("id"); }
    public NBTTagCompound func_189515_b(NBTTagCompound t) {
        super.func_189515_b(t);
        NBTTagCompound d = new NBTTagCompound();
        d.func_74778_a("id", entity);
        t.func_74777_a("Delay", (short) delay); t.func_74782_a("SpawnData", d);
        return t;
    }
}
