// Stand-in for Minecraft's IGrowable (not the real interface).
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IGrowable {
    boolean func_176473_a(World w, BlockPos p, IBlockState s, boolean isClient);
    void func_176474_b(World w, Random r, BlockPos p, IBlockState s);
}
