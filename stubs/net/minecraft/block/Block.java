// Stand-in for Minecraft's Block (not the real class).
package net.minecraft.block;

import java.util.*;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.*;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Bootstrap;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    private static final List<Block> IDS = new ArrayList<Block>();
    public static final AxisAlignedBB field_185505_j = new AxisAlignedBB(0, 0, 0, 1, 1, 1);
    protected final Material field_149764_J;
    protected final BlockStateContainer field_176227_L;
    public Block(Material m) { field_149764_J = m; IDS.add(this); field_176227_L = func_180661_e(); }
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this); }
    public BlockStateContainer func_176194_O() { return field_176227_L; }
    public final IBlockState func_176223_P() { return field_176227_L.func_177621_b(); }
    public int func_176201_c(IBlockState s) { return 0; }
    public Material func_149688_o(IBlockState s) { return field_149764_J; }
    /**
     * The number here is the block's position in construction order, not its registry id as in
     * Minecraft, so ids depend on which blocks were built first; meta still goes in bits 12 and
     * up.
     */
    public static int func_176210_f(IBlockState s) { Block b = s.func_177230_c(); return IDS.indexOf(b) + (b.func_176201_c(s) << 12); }
    public static Block func_149684_b(String name) { Bootstrap.func_151354_b(); return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(name)); }
    public boolean func_149703_v() { return field_149764_J != Material.field_151579_a && field_149764_J != Material.field_151581_o; }
    public AxisAlignedBB func_180646_a(IBlockState s, World w, BlockPos p) { return field_149764_J.func_76220_a() ? field_185505_j : null; }
    // only crops drop anything here
    public void getDrops(List<ItemStack> drops, World w, BlockPos p, IBlockState s, int fortune) {}
    public final void func_176226_b(World w, BlockPos p, IBlockState s, int fortune) {
        if (w.field_72995_K) return;
        List<ItemStack> drops = new ArrayList<ItemStack>();
        getDrops(drops, w, p, s, fortune);
        for (ItemStack d : drops) {
            EntityItem e = new EntityItem(w, p.func_177958_n() + w.field_73012_v.nextFloat() * 0.5D + 0.25D, p.func_177956_o() + w.field_73012_v.nextFloat() * 0.5D + 0.25D, p.func_177952_p() + w.field_73012_v.nextFloat() * 0.5D + 0.25D, d);
            e.func_174869_p();
            w.func_72838_d(e);
        }
    }
    public boolean func_180639_a(World w, BlockPos p, IBlockState s, EntityPlayer player, EnumHand hand, EnumFacing side, float hx, float hy, float hz) { return false; }
    public boolean hasTileEntity(IBlockState s) { return this instanceof ITileEntityProvider; }
    public TileEntity createTileEntity(World w, IBlockState s) { return this instanceof ITileEntityProvider ? ((ITileEntityProvider) this).func_149915_a(w, func_176201_c(s)) : null; }
}
