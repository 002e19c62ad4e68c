// Stand-in for Minecraft's Entity (not the real class).
package net.minecraft.entity;

import java.util.*;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.*;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.world.World;

public abstract class Entity implements ICommandSender {
    private static int field_70152_a;
    private int field_145783_c = field_70152_a++;
    public World field_70170_p;
    public double field_70166_s, field_70165_t, field_70163_u, field_70161_v, field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A, field_70126_B;
    private AxisAlignedBB field_70121_D;
    public boolean field_70122_E, field_70123_F, field_70124_G, field_70133_I, field_70128_L, field_70156_m;
    public float field_70130_N = 0.6F, field_70131_O = 1.8F, field_70143_R;
    public int field_70173_aa, field_71093_bK;
    private int field_190534_ay;
    protected Random field_70146_Z = new Random();
    protected EntityDataManager field_70180_af = new EntityDataManager(this);
    protected UUID field_96093_i = UUID.randomUUID();
    private final List<Entity> field_184244_h = new ArrayList<Entity>();
    private Entity field_184239_as;
    private boolean noGravity;
    private String customName = "";
    private NBTTagCompound customEntityData;

    public Entity(World w) {
        field_70170_p = w;
        if (w != null) field_71093_bK = w.field_73011_w.getDimension();
        func_70107_b(0, 0, 0);
        func_70088_a();
    }
    protected void func_70088_a() {}
    protected void func_70037_a(NBTTagCompound t) {}
    protected void func_70014_b(NBTTagCompound t) {}
    public int func_145782_y() { return field_145783_c; }
    public void func_145769_d(int id) { field_145783_c = id; }
    public UUID func_110124_au() { return field_96093_i; }

    public void func_70071_h_() {
        field_70166_s = field_70161_v; field_70126_B = field_70177_z;
        if (field_70170_p.func_180495_p(func_180425_c()).func_177230_c() == Blocks.field_150480_ab) func_70015_d(8);
        // Fire only counts down here: there is no burn damage every 20 ticks and water does not
        // put it out, unlike Minecraft.
        if (field_190534_ay > 0) field_190534_ay--;
        if (field_70163_u < -64.0D) func_70076_C();
    }
    public void func_70076_C() { func_70106_y(); }
    public void func_70106_y() { field_70128_L = true; }
    public void func_174812_G() { func_70106_y(); }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x; field_70163_u = y; field_70161_v = z;
        double w = field_70130_N / 2.0F;
        field_70121_D = new AxisAlignedBB(x - w, y, z - w, x + w, y + field_70131_O, z + w);
    }
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        field_70166_s = z; field_70126_B = field_70177_z = yaw; field_70125_A = pitch;
        func_70107_b(x, y, z);
    }
    protected void func_70101_b(float yaw, float pitch) { field_70177_z = yaw % 360.0F; field_70125_A = pitch % 360.0F; }
    protected void func_70105_a(float w, float h) { field_70130_N = w; field_70131_O = h; func_70107_b(field_70165_t, field_70163_u, field_70161_v); }
    public AxisAlignedBB func_174813_aQ() { return field_70121_D; }
    public void func_174826_a(AxisAlignedBB b) { field_70121_D = b; }
    // vanilla's order: y, then x, then z against the boxes of the blocks in the way
    public void func_70091_d(MoverType type, double x, double y, double z) {
        // Only axis-by-axis clipping happens here; Minecraft's move also steps up onto low blocks,
        // tracks fall distance and fall damage, and calls block collision hooks.
        double ox = x, oy = y, oz = z;
        List<AxisAlignedBB> boxes = field_70170_p.func_184144_a(this, field_70121_D.func_72321_a(x, y, z));
        AxisAlignedBB b = field_70121_D;
        for (AxisAlignedBB o : boxes) y = o.func_72323_b(b, y);
        b = b.func_72317_d(0, y, 0);
        for (AxisAlignedBB o : boxes) x = o.func_72316_a(b, x);
        b = b.func_72317_d(x, 0, 0);
        for (AxisAlignedBB o : boxes) z = o.func_72322_c(b, z);
        field_70121_D = b = b.func_72317_d(0, 0, z);
        field_70165_t = (b.field_72340_a + b.field_72336_d) / 2; field_70163_u = b.field_72338_b; field_70161_v = (b.field_72339_c + b.field_72334_f) / 2;
        field_70123_F = ox != x || oz != z; field_70124_G = oy != y; field_70122_E = field_70124_G && oy < 0;
        if (ox != x) field_70159_w = 0;
        if (oy != y) field_70181_x = 0;
        if (oz != z) field_70179_y = 0;
    }
    public void func_70016_h(double x, double y, double z) { field_70159_w = x; field_70181_x = y; field_70179_y = z; }
    public void func_180430_e(float distance, float mult) {}
    public boolean func_70097_a(DamageSource src, float amount) { return false; }
    /**
     * An entity is never invulnerable here; Minecraft honours an invulnerable flag, except against
     * out-of-world damage and creative players.
     */
    public boolean func_180431_b(DamageSource src) { return false; }
    public boolean func_70067_L() { return false; }
    public boolean func_70104_M() { return false; }
    protected boolean func_70041_e_() { return true; }
    /**
     * The range is fixed at 64 blocks; Minecraft scales it by the bounding box's average edge
     * length and a render distance weight.
     */
    public boolean func_70112_a(double distSq) { return distSq < 4096.0D; }
    public void func_70100_b_(EntityPlayer p) {}
    public boolean func_184230_a(EntityPlayer p, EnumHand hand) { return false; }

    public float func_70047_e() { return field_70131_O * 0.85F; }
    public Vec3d func_174791_d() { return new Vec3d(field_70165_t, field_70163_u, field_70161_v); }
    /**
     * partial is ignored here and in the look vector below; Minecraft interpolates from the
     * previous position and rotation unless partial is 1.
     */
    public Vec3d func_174824_e(float partial) { return new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v); }
    public Vec3d func_70676_i(float partial) {
        float r = 0.017453292F, c = MathHelper.func_76134_b(-field_70125_A * r);
        return new Vec3d(MathHelper.func_76126_a(-field_70177_z * r - (float) Math.PI) * -c, MathHelper.func_76126_a(-field_70125_A * r), MathHelper.func_76134_b(-field_70177_z * r - (float) Math.PI) * -c);
    }
    public BlockPos func_180425_c() { return new BlockPos(field_70165_t, field_70163_u + 0.5D, field_70161_v); }
    public double func_70092_e(double x, double y, double z) { double a = field_70165_t - x, b = field_70163_u - y, c = field_70161_v - z; return a * a + b * b + c * c; }
    public double func_70068_e(Entity e) { return func_70092_e(e.field_70165_t, e.field_70163_u, e.field_70161_v); }

    // fire time in ticks; nothing makes entities sneak or turn invisible here
    public boolean func_70027_ad() { return field_190534_ay > 0; }
    public void func_70015_d(int seconds) { field_190534_ay = Math.max(field_190534_ay, seconds * 20); }
    public void func_70066_B() { field_190534_ay = 0; }
    public boolean func_82150_aj() { return false; }
    public boolean func_70093_af() { return false; }
    public boolean func_189652_ae() { return noGravity; }
    public void func_189654_d(boolean b) { noGravity = b; }
    public EntityItem func_70099_a(ItemStack s, float offsetY) {
        if (s.func_190926_b()) return null;
        EntityItem e = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, s);
        e.func_174869_p();
        field_70170_p.func_72838_d(e);
        return e;
    }

    /**
     * Only riding loops are refused; Minecraft also checks that the mount can be ridden and has
     * room for another passenger.
     */
    public boolean func_184220_m(Entity e) {
        for (Entity x = e; x != null; x = x.field_184239_as) if (x == this) return false;
        func_184210_p();
        field_184239_as = e;
        e.field_184244_h.add(this);
        return true;
    }
    public void func_184210_p() { if (field_184239_as != null) { field_184239_as.field_184244_h.remove(this); field_184239_as = null; } }
    public void func_184226_ay() { for (Entity p : new ArrayList<Entity>(field_184244_h)) p.func_184210_p(); }
    public List<Entity> func_184188_bt() { return field_184244_h; }
    public boolean func_184207_aI() { return !field_184244_h.isEmpty(); }
    public boolean func_184218_aH() { return field_184239_as != null; }
    public Entity func_184187_bx() { return field_184239_as; }
    public Entity func_184179_bs() { return null; }
    public boolean func_184186_bw() { return !field_70170_p.field_72995_K; }
    public double func_70042_X() { return field_70131_O * 0.75D; }
    public void func_184232_k(Entity p) { if (field_184244_h.contains(p)) p.func_70107_b(field_70165_t, field_70163_u + func_70042_X(), field_70161_v); }
    public void func_70098_U() {
        field_70159_w = field_70181_x = field_70179_y = 0;
        func_70071_h_();
        if (field_184239_as != null) field_184239_as.func_184232_k(this);
    }
    public boolean shouldDismountInWater(Entity rider) { return this instanceof EntityLivingBase; }

    public NBTTagCompound func_189511_e(NBTTagCompound t) {
        NBTTagList pos = new NBTTagList();
        // Motion shares the Pos list here, six values in all; Minecraft writes Pos and Motion as
        // separate three-value lists and also saves rotation.
        for (double d : new double[]{field_70165_t, field_70163_u, field_70161_v, field_70159_w, field_70181_x, field_70179_y}) pos.func_74742_a(new NBTPrimitive(6, d));
        t.func_74782_a("Pos", pos); t.func_186854_a("UUID", field_96093_i); t.func_74778_a("CustomName", customName); t.func_74757_a("NoGravity", noGravity); t.func_74777_a("Fire", (short) field_190534_ay);
        if (customEntityData != null) t.func_74782_a("ForgeData", customEntityData);
        func_70014_b(t);
        return t;
    }
    public void func_70020_e(NBTTagCompound t) {
        NBTTagList p = t.func_150295_c("Pos", 6);
        func_70107_b(p.func_150309_d(0), p.func_150309_d(1), p.func_150309_d(2));
        field_70159_w = p.func_150309_d(3); field_70181_x = p.func_150309_d(4); field_70179_y = p.func_150309_d(5);
        field_96093_i = t.func_186857_a("UUID"); customName = t.func_74779_i("CustomName"); noGravity = t.func_74767_n("NoGravity"); field_190534_ay = t.func_74765_d("Fire");
        if (t.func_74764_b("ForgeData")) customEntityData = t.func_74775_l("ForgeData");
        func_70037_a(t);
    }
    public EntityDataManager func_184212_Q() { return field_70180_af; }
    public NBTTagCompound getEntityData() { if (customEntityData == null) customEntityData = new NBTTagCompound(); return customEntityData; }

    /**
     * The entity string is returned untranslated; Minecraft looks it up as the language key
     * entity.<name>.name.
     */
    public String func_70005_c_() { if (!customName.isEmpty()) return customName; String s = EntityList.func_75621_b(this); return s == null ? "generic" : s; }
    public void func_96094_a(String n) { customName = n; }
}
