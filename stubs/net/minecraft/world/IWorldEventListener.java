// Stand-in for Minecraft's IWorldEventListener (not the real interface).
package net.minecraft.world;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;

/**
 * Declares only four of Minecraft's listener callbacks.
 */
public interface IWorldEventListener {
    void func_184376_a(World w, BlockPos pos, IBlockState oldState, IBlockState newState, int flags);
    void func_180442_a(int particleId, boolean ignoreRange, double x, double y, double z, double xs, double ys, double zs, int... params);
    void func_72703_a(Entity e);
    void func_72709_b(Entity e);
}
