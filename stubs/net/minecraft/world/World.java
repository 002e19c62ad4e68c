// Stand-in for Minecraft's World: block states in a map, missing = air (not the real class).
package net.minecraft.world;

import java.util.*;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.*;
import net.minecraft.world.biome.BiomeProvider;

/**
 * Keeps every block and entity in plain collections, with no chunks, lighting or neighbor updates,
 * and passes block, entity and particle changes straight to the listeners.
 */
public abstract class World {
    private static final IBlockState AIR = Blocks.field_150350_a.func_176223_P();
    protected final Map<BlockPos, IBlockState> blocks;
    protected final Map<BlockPos, TileEntity> tiles;
    public final List<TileEntity> field_147482_g;
    public final List<Entity> field_72996_f;
    public final List<EntityPlayer> field_73010_i;
    protected final List<IWorldEventListener> field_73021_x;
    protected final long[] time;
    public final Random field_73012_v = new Random();
    public final boolean field_72995_K;
    public final WorldProvider field_73011_w;
    private final BiomeProvider biomes;

    protected World(WorldProvider provider) {
        Bootstrap.func_151354_b();
        blocks = new HashMap<BlockPos, IBlockState>(); tiles = new HashMap<BlockPos, TileEntity>(); field_147482_g = new ArrayList<TileEntity>();
        field_72996_f = new ArrayList<Entity>(); field_73010_i = new ArrayList<EntityPlayer>(); field_73021_x = new ArrayList<IWorldEventListener>();
        time = new long[1]; field_73011_w = provider; field_72995_K = false; biomes = new BiomeProvider();
    }
    // a view that shares all of world s's state (the client world)
    protected World(World s, boolean remote) {
        blocks = s.blocks; tiles = s.tiles; field_147482_g = s.field_147482_g; field_72996_f = s.field_72996_f; field_73010_i = s.field_73010_i;
        field_73021_x = s.field_73021_x; time = s.time; field_73011_w = s.field_73011_w; field_72995_K = remote; biomes = s.biomes;
    }
    public long func_82737_E() { return time[0]; }
    public int func_72940_L() { return 256; }
    public BiomeProvider func_72959_q() { return biomes; }
    public MinecraftServer func_73046_m() { return null; }
    public void func_72954_a(IWorldEventListener l) { field_73021_x.add(l); }
    private List<IWorldEventListener> listeners() { return new ArrayList<IWorldEventListener>(field_73021_x); }

    public IBlockState func_180495_p(BlockPos p) { IBlockState s = blocks.get(p); return s == null ? AIR : s; }
    public boolean func_175623_d(BlockPos p) { return func_180495_p(p) == AIR; }
    /**
     * Unlike Minecraft, checks only the height, so any x or z counts as valid.
     */
    public boolean func_175667_e(BlockPos p) { return p.func_177956_o() >= 0 && p.func_177956_o() < 256; }
    public boolean func_175656_a(BlockPos p, IBlockState s) { return func_180501_a(p, s, 3); }
    public boolean func_175698_g(BlockPos p) { return func_180501_a(p, AIR, 3); }
    // also swaps the tile entity when the block changes, then tells the listeners
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        IBlockState old = func_180495_p(pos);
        if (!func_175667_e(pos) || old == state) return false;
        pos = pos.func_185334_h();
        if (state == AIR) blocks.remove(pos); else blocks.put(pos, state);
        TileEntity te = tiles.get(pos);
        if (te != null && old.func_177230_c() != state.func_177230_c()) { tiles.remove(pos); field_147482_g.remove(te); te.func_145843_s(); te = null; }
        if (te == null && state.func_177230_c().hasTileEntity(state)) {
            te = state.func_177230_c().createTileEntity(this, state);
            te.func_145834_a(this); te.func_174878_a(pos); tiles.put(pos, te); field_147482_g.add(te);
        }
        // Unlike Minecraft, listeners are told of every change, whatever the flags say.
        for (IWorldEventListener l : listeners()) l.func_184376_a(this, pos, old, state, flags);
        return true;
    }
    public TileEntity func_175625_s(BlockPos p) { return tiles.get(p); }

    // refuses an entity whose UUID is already in the world
    public boolean func_72838_d(Entity e) {
        for (Entity o : field_72996_f) if (o.func_110124_au().equals(e.func_110124_au())) return false;
        if (e instanceof EntityPlayer) field_73010_i.add((EntityPlayer) e);
        field_72996_f.add(e);
        for (IWorldEventListener l : listeners()) l.func_72703_a(e);
        return true;
    }
    // updates every entity not riding (mounts update their riders), then removes the dead ones
    public void func_72939_s() {
        // Unlike Minecraft, tile entities are not ticked here.
        for (Entity e : new ArrayList<Entity>(field_72996_f)) if (!e.field_70128_L && !e.func_184218_aH()) update(e);
        for (Entity e : new ArrayList<Entity>(field_72996_f)) {
            if (!e.field_70128_L) continue;
            field_72996_f.remove(e); field_73010_i.remove(e);
            e.func_184226_ay(); e.func_184210_p();
            for (IWorldEventListener l : listeners()) l.func_72709_b(e);
        }
    }
    private void update(Entity e) {
        e.field_70173_aa++;
        if (e.func_184218_aH()) e.func_70098_U(); else e.func_70071_h_();
        for (Entity p : new ArrayList<Entity>(e.func_184188_bt())) if (!p.field_70128_L) update(p); else p.func_184210_p();
    }
    /**
     * Unlike Minecraft's, spectators are not filtered out.
     */
    public <T extends Entity> List<T> func_72872_a(Class<? extends T> c, AxisAlignedBB bb) {
        List<T> out = new ArrayList<T>();
        for (Entity e : field_72996_f) if (c.isInstance(e) && e.func_174813_aQ().func_72326_a(bb)) out.add(c.cast(e));
        return out;
    }
    public List<Entity> func_72839_b(Entity except, AxisAlignedBB bb) { List<Entity> l = func_72872_a(Entity.class, bb); l.remove(except); return l; }
    public Entity func_73045_a(int id) { for (Entity e : field_72996_f) if (e.func_145782_y() == id) return e; return null; }
    /**
     * Unlike Minecraft, the entity is ignored: there are no boxes for other entities or the world
     * border, and each block gives one box.
     */
    public List<AxisAlignedBB> func_184144_a(Entity e, AxisAlignedBB bb) {
        List<AxisAlignedBB> out = new ArrayList<AxisAlignedBB>();
        for (BlockPos p : BlockPos.func_177980_a(new BlockPos(bb.field_72340_a, bb.field_72338_b, bb.field_72339_c), new BlockPos(bb.field_72336_d, bb.field_72337_e, bb.field_72334_f))) {
            IBlockState s = func_180495_p(p);
            AxisAlignedBB b = s.func_177230_c().func_180646_a(s, this, p);
            if (b != null && (b = b.func_72317_d(p.func_177958_n(), p.func_177956_o(), p.func_177952_p())).func_72326_a(bb)) out.add(b);
        }
        return out;
    }
    // walks the blocks the segment a-b passes through; each block it can hit counts as a full cube (no liquids here)
    public RayTraceResult func_72901_a(Vec3d a, Vec3d b, boolean liquids) {
        double[] s = {a.field_72450_a, a.field_72448_b, a.field_72449_c}, d = {b.field_72450_a - s[0], b.field_72448_b - s[1], b.field_72449_c - s[2]};
        int[] c = {MathHelper.func_76128_c(s[0]), MathHelper.func_76128_c(s[1]), MathHelper.func_76128_c(s[2])};
        BlockPos end = new BlockPos(b);
        for (int i = 0; i < 1000; i++) {
            BlockPos p = new BlockPos(c[0], c[1], c[2]);
            if (func_180495_p(p).func_177230_c().func_149703_v()) {
                RayTraceResult r = new AxisAlignedBB(p).func_72327_a(a, b);
                if (r != null) return new RayTraceResult(r.field_72307_f, r.field_178784_b, p);
            }
            if (p.equals(end)) return null;
            int ax = 0; double best = Double.MAX_VALUE;
            for (int k = 0; k < 3; k++) { double t = d[k] > 0 ? (c[k] + 1 - s[k]) / d[k] : d[k] < 0 ? (c[k] - s[k]) / d[k] : Double.MAX_VALUE; if (t < best) { best = t; ax = k; } }
            c[ax] += d[ax] > 0 ? 1 : -1;
        }
        return null;
    }
    public void func_175688_a(EnumParticleTypes t, double x, double y, double z, double xs, double ys, double zs, int... params) { particle(t, t.func_179344_e(), x, y, z, xs, ys, zs, params); }
    protected void particle(EnumParticleTypes t, boolean far, double x, double y, double z, double xs, double ys, double zs, int... params) {
        for (IWorldEventListener l : listeners()) l.func_180442_a(t.func_179348_c(), far, x, y, z, xs, ys, zs, params);
    }
    /**
     * Empty here, so block events reach no listener, unlike Minecraft.
     */
    public void func_175718_b(int type, BlockPos p, int data) {}
    /**
     * Unlike Forge, no ExplosionEvent.Start is posted, so the blast cannot be canceled before it
     * runs.
     */
    public Explosion func_72876_a(Entity e, double x, double y, double z, float strength, boolean damagesTerrain) {
        Explosion ex = new Explosion(this, e, x, y, z, strength, false, damagesTerrain);
        ex.func_77278_a();
        ex.func_77279_a(true);
        return ex;
    }
}
