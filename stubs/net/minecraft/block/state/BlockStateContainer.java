// Stand-in for Minecraft's BlockStateContainer (not the real class).
package net.minecraft.block.state;

import java.util.*;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;

public class BlockStateContainer {
    private final Block block; private final IProperty<?> prop; private final List<IBlockState> states = new ArrayList<IBlockState>();
    // at most one property here: a state per allowed value
    public BlockStateContainer(Block block, IProperty<?>... properties) {
        // Properties after the first are dropped, unlike Minecraft, which makes a state for every
        // combination of all given properties.
        this.block = block; prop = properties.length == 0 ? null : properties[0];
        if (prop == null) states.add(new StateImplementation(Collections.<IProperty<?>, Comparable<?>>emptyMap()));
        else for (Comparable<?> v : prop.func_177700_c()) states.add(new StateImplementation(Collections.<IProperty<?>, Comparable<?>>singletonMap(prop, v)));
    }
    public IBlockState func_177621_b() { return states.get(0); }
    public IProperty<?> func_185920_a(String name) { return prop != null && prop.func_177701_a().equals(name) ? prop : null; }

    public class StateImplementation implements IBlockState {
        private final Map<IProperty<?>, Comparable<?>> values;
        StateImplementation(Map<IProperty<?>, Comparable<?>> values) { this.values = values; }
        public Block func_177230_c() { return block; }
        public Map<IProperty<?>, Comparable<?>> func_177228_b() { return values; }
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> p) {
            if (!values.containsKey(p)) throw new IllegalArgumentException("No " + p + " on " + block.getRegistryName());
            return p.func_177699_b().cast(values.get(p));
        }
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> p, V v) {
            for (IBlockState s : states) if (p == prop && s.func_177228_b().get(p).equals(v)) return s;
            throw new IllegalArgumentException("Cannot set " + p + " to " + v + " on " + block.getRegistryName());
        }
        public Material func_185904_a() { return block.func_149688_o(this); }
        public String toString() { return block.getRegistryName() + (values.isEmpty() ? "" : values.toString().replace('{', '[').replace('}', ']').replace(" ", "")); }
    }
}
