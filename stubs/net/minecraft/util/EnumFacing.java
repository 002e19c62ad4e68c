// Stand-in for Minecraft's EnumFacing (not the real class).
package net.minecraft.util;

public enum EnumFacing {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);
    public enum Axis { X, Y, Z }
    private final int x, y, z;
    EnumFacing(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public int func_82601_c() { return x; }
    public int func_96559_d() { return y; }
    public int func_82599_e() { return z; }
    public EnumFacing func_176734_d() { return values()[ordinal() ^ 1]; }
    public Axis func_176740_k() { return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z; }
    public static EnumFacing func_176733_a(double angle) { return new EnumFacing[]{SOUTH, WEST, NORTH, EAST}[(int) Math.floor(angle / 90.0D + 0.5D) & 3]; }
}
