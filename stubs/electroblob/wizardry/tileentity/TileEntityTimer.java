// Stand-in for wizardry's TileEntityTimer (not the real class).
package electroblob.wizardry.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;

public class TileEntityTimer extends TileEntity implements ITickable {
    private int timer;
    private int maxTimer;

    public void setLifetime(int lifetime) { maxTimer = lifetime; }

    public void func_73660_a() {
        timer++;
        if (maxTimer > 0 && timer > maxTimer && !field_145850_b.field_72995_K) field_145850_b.func_175698_g(field_174879_c);
    }

    public void func_145839_a(NBTTagCompound tag) { super.func_145839_a(tag); timer = tag.func_74762_e("timer"); maxTimer = tag.func_74762_e("maxTimer"); }
    public NBTTagCompound func_189515_b(NBTTagCompound tag) { super.func_189515_b(tag); tag.func_74768_a("timer", timer); tag.func_74768_a("maxTimer", maxTimer); return tag; }
}
