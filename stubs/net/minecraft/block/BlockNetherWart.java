// Stand-in for Minecraft's BlockNetherWart (not the real class).
package net.minecraft.block;

import java.util.List;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockNetherWart extends BlockBush {
    public static final PropertyInteger field_176486_a = PropertyInteger.func_177719_a("age", 0, 3);
    protected PropertyInteger age() { return field_176486_a; }
    /**
     * Fortune is ignored here, while Minecraft adds up to fortune extra wart to a ripe plant.
     */
    public void getDrops(List<ItemStack> drops, World w, BlockPos p, IBlockState s, int fortune) { drops.add(new ItemStack(Items.field_151075_bm, func_176201_c(s) >= 3 ? 2 + w.field_73012_v.nextInt(3) : 1)); }
}
