// Stand-in for Minecraft's RayTraceResult: block hits only (not the real class).
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class RayTraceResult {
    public enum Type { MISS, BLOCK, ENTITY }
    private final BlockPos field_178783_e;
    public Type field_72313_a = Type.BLOCK;
    public EnumFacing field_178784_b;
    public Vec3d field_72307_f;
    public RayTraceResult(Vec3d hit, EnumFacing side, BlockPos pos) { field_72307_f = hit; field_178784_b = side; field_178783_e = pos; }
    public BlockPos func_178782_a() { return field_178783_e; }
}
