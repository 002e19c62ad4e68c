// Stand-in for Minecraft's BlockBush (not the real class).
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.*;

public class BlockBush extends Block {
    public BlockBush() { super(Material.field_151585_k); }
    protected PropertyInteger age() { return null; }
    /**
     * Real subclasses build their own containers; here the age hook does it.
     */
    protected BlockStateContainer func_180661_e() { return age() == null ? super.func_180661_e() : new BlockStateContainer(this, age()); }
    public int func_176201_c(IBlockState s) { return age() == null ? 0 : s.func_177229_b(age()); }
}
