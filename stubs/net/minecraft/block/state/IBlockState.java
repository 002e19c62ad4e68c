// Stand-in for Minecraft's IBlockState (not the real interface).
package net.minecraft.block.state;

import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;

/**
 * Declares only five of the many methods Minecraft's IBlockState has.
 */
public interface IBlockState {
    Block func_177230_c();
    Map<IProperty<?>, Comparable<?>> func_177228_b();
    <T extends Comparable<T>> T func_177229_b(IProperty<T> p);
    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> p, V value);
    Material func_185904_a();
}
