// Stand-in for Minecraft's Blocks (not the real class).
package net.minecraft.init;

import java.util.*;
import net.minecraft.block.*;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.*;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Blocks {
    static final List<Block> ALL = new ArrayList<Block>();
    private static Block r(String name, Block b) { b.setRegistryName("minecraft", name); ALL.add(b); return b; }
    private static Block r(String name, Material m) { return r(name, new Block(m)); }
    /**
     * Several entries are plain blocks with only a material, where Minecraft uses classes of their
     * own such as BlockGrass, BlockFire and BlockVine.
     */
    public static final Block field_150350_a = r("air", Material.field_151579_a), field_150348_b = r("stone", Material.field_151576_e),
            field_150349_c = r("grass", Material.field_151577_b), field_150346_d = r("dirt", Material.field_151578_c), field_150357_h = r("bedrock", Material.field_151576_e),
            field_150366_p = r("iron_ore", new BlockOre()), field_150365_q = r("coal_ore", new BlockOre()), field_150480_ab = r("fire", Material.field_151581_o),
            field_150474_ac = r("mob_spawner", new BlockContainer(Material.field_151576_e) { public TileEntity func_149915_a(World w, int meta) { return new TileEntityMobSpawner(); } }),
            field_150486_ae = r("chest", new BlockContainer(Material.field_151575_d) { public TileEntity func_149915_a(World w, int meta) { return new TileEntityChest(); } }),
            field_150482_ag = r("diamond_ore", new BlockOre()),
            field_150462_ai = r("crafting_table", new Block(Material.field_151575_d) {
                // Returns true without opening the crafting screen that Minecraft opens.
                public boolean func_180639_a(World w, BlockPos p, IBlockState s, EntityPlayer pl, EnumHand h, EnumFacing f, float x, float y, float z) { return true; }
            }),
            field_150464_aj = r("wheat", new BlockCrops()), field_150411_aY = r("iron_bars", Material.field_151573_f), field_150417_aV = r("stonebrick", Material.field_151576_e),
            field_150395_bd = r("vine", Material.field_151582_l), field_150388_bm = r("nether_wart", new BlockNetherWart());
}
