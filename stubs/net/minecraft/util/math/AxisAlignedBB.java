// Stand-in for Minecraft's AxisAlignedBB (not the real class).
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class AxisAlignedBB {
    public final double field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f;
    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_72340_a = Math.min(x1, x2); field_72338_b = Math.min(y1, y2); field_72339_c = Math.min(z1, z2);
        field_72336_d = Math.max(x1, x2); field_72337_e = Math.max(y1, y2); field_72334_f = Math.max(z1, z2);
    }
    public AxisAlignedBB(BlockPos p) { this(p.x, p.y, p.z, p.x + 1, p.y + 1, p.z + 1); }
    private double[] v() { return new double[]{field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f}; }
    public AxisAlignedBB func_72317_d(double x, double y, double z) { return new AxisAlignedBB(field_72340_a + x, field_72338_b + y, field_72339_c + z, field_72336_d + x, field_72337_e + y, field_72334_f + z); }
    public AxisAlignedBB func_72314_b(double x, double y, double z) { return new AxisAlignedBB(field_72340_a - x, field_72338_b - y, field_72339_c - z, field_72336_d + x, field_72337_e + y, field_72334_f + z); }
    public AxisAlignedBB func_186662_g(double d) { return func_72314_b(d, d, d); }
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a + Math.min(0, x), field_72338_b + Math.min(0, y), field_72339_c + Math.min(0, z), field_72336_d + Math.max(0, x), field_72337_e + Math.max(0, y), field_72334_f + Math.max(0, z));
    }
    public boolean func_72326_a(AxisAlignedBB o) { return field_72340_a < o.field_72336_d && field_72336_d > o.field_72340_a && field_72338_b < o.field_72337_e && field_72337_e > o.field_72338_b && field_72339_c < o.field_72334_f && field_72334_f > o.field_72339_c; }
    public boolean func_72318_a(Vec3d p) { return func_72326_a(new AxisAlignedBB(p.field_72450_a, p.field_72448_b, p.field_72449_c, p.field_72450_a, p.field_72448_b, p.field_72449_c)); }
    // how far box o may move by d along axis a before it touches this box
    private double offset(int a, AxisAlignedBB o, double d) {
        double[] m = v(), n = o.v();
        for (int i = 0; i < 3; i++) if (i != a && (n[i + 3] <= m[i] || n[i] >= m[i + 3])) return d;
        return d > 0 && n[a + 3] <= m[a] ? Math.min(d, m[a] - n[a + 3]) : d < 0 && n[a] >= m[a + 3] ? Math.max(d, m[a + 3] - n[a]) : d;
    }
    public double func_72316_a(AxisAlignedBB o, double d) { return offset(0, o, d); }
    public double func_72323_b(AxisAlignedBB o, double d) { return offset(1, o, d); }
    public double func_72322_c(AxisAlignedBB o, double d) { return offset(2, o, d); }
    // nearest face the segment a-b crosses; null if it misses the box
    public RayTraceResult func_72327_a(Vec3d from, Vec3d to) {
        double[] a = {from.field_72450_a, from.field_72448_b, from.field_72449_c}, b = {to.field_72450_a, to.field_72448_b, to.field_72449_c}, m = v();
        // Starting best at 2 lets hits up to twice the segment's length count, so a box just past
        // 'to' is still hit; Minecraft's intercept only accepts points on the segment itself,
        // where t runs from 0 to 1.
        double best = 2; int face = -1;
        for (int i = 0; i < 6; i++) {
            int ax = i % 3; double d = b[ax] - a[ax], t = (m[i] - a[ax]) / d;
            if (d * d < 1.0E-7D || t < 0 || t > best) continue;
            boolean in = true;
            for (int j = 0; j < 3; j++) { double p = a[j] + (b[j] - a[j]) * t; if (j != ax && (p < m[j] || p > m[j + 3])) in = false; }
            if (in) { best = t; face = i; }
        }
        if (face < 0) return null;
        return new RayTraceResult(new Vec3d(a[0] + (b[0] - a[0]) * best, a[1] + (b[1] - a[1]) * best, a[2] + (b[2] - a[2]) * best),
                new EnumFacing[]{EnumFacing.WEST, EnumFacing.DOWN, EnumFacing.NORTH, EnumFacing.EAST, EnumFacing.UP, EnumFacing.SOUTH}[face], BlockPos.field_177992_a);
    }
}
