// Stand-in for Minecraft's BlockCrops (not the real class).
package net.minecraft.block;

import java.util.*;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Ripeness and growth use field_176488_a with a fixed top of 7, not what age() returns, unlike
 * Minecraft, which reads the overridable age property and its maximum.
 */
public class BlockCrops extends BlockBush implements IGrowable {
    public static final PropertyInteger field_176488_a = PropertyInteger.func_177719_a("age", 0, 7);
    protected PropertyInteger age() { return field_176488_a; }
    public boolean func_185525_y(IBlockState s) { return func_176201_c(s) >= 7; }
    // wheat when ripe, else seeds; a ripe one adds some seeds
    public void getDrops(List<ItemStack> drops, World w, BlockPos p, IBlockState s, int fortune) {
        drops.add(new ItemStack(func_185525_y(s) ? Items.field_151015_O : Items.field_151014_N));
        if (func_185525_y(s)) for (int i = 0; i < 3 + fortune; i++) if (w.field_73012_v.nextInt(14) <= 7) drops.add(new ItemStack(Items.field_151014_N));
    }
    public boolean func_176473_a(World w, BlockPos p, IBlockState s, boolean client) { return !func_185525_y(s); }
    public void func_176474_b(World w, Random r, BlockPos p, IBlockState s) { w.func_180501_a(p, s.func_177226_a(field_176488_a, Math.min(7, func_176201_c(s) + 2 + r.nextInt(4))), 2); }
}
