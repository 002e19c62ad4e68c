// Stand-in for Minecraft's TileEntity (not the real class).
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class TileEntity {
    protected World field_145850_b;
    protected BlockPos field_174879_c = BlockPos.field_177992_a;
    protected boolean field_145846_f;
    private NBTTagCompound customTileData;
    public void func_145834_a(World w) { field_145850_b = w; }
    public void func_174878_a(BlockPos p) { field_174879_c = p.func_185334_h(); }
    public void func_145839_a(NBTTagCompound t) {
        field_174879_c = new BlockPos(t.func_74762_e("x"), t.func_74762_e("y"), t.func_74762_e("z"));
        if (t.func_74764_b("ForgeData")) customTileData = t.func_74775_l("ForgeData");
    }
    public NBTTagCompound func_189515_b(NBTTagCompound t) {
        t.func_74768_a("x", field_174879_c.func_177958_n()); t.func_74768_a("y", field_174879_c.func_177956_o()); t.func_74768_a("z", field_174879_c.func_177952_p());
        if (customTileData != null) t.func_74782_a("ForgeData", customTileData);
        return t;
    }
    /**
     * The body is empty here, while in Minecraft this call marks the chunk as changed and updates
     * nearby comparators when a world is set.
     */
    public void func_70296_d() {}
    public boolean func_145837_r() { return field_145846_f; }
    public void func_145843_s() { field_145846_f = true; }
    public NBTTagCompound getTileData() { if (customTileData == null) customTileData = new NBTTagCompound(); return customTileData; }
}
