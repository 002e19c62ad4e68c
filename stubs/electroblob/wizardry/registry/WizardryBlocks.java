// Stand-in for wizardry's WizardryBlocks (not the real class).
package electroblob.wizardry.registry;

import electroblob.wizardry.tileentity.TileEntityTimer;
import net.minecraft.block.*;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public final class WizardryBlocks {
    /**
     * Gives off no light here, unlike wizardry's magic light block.
     */
    public static final Block magic_light = new BlockContainer(Material.field_151585_k) {
        public TileEntity func_149915_a(World world, int meta) { return new TileEntityTimer(); }
    }.setRegistryName("ebwizardry", "magic_light");

    static { ForgeRegistries.BLOCKS.register(magic_light); }

    private WizardryBlocks() {}
}
