// Stand-in for Forge's IForgeRegistry (not the real class).
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V> {
    Class<V> getRegistrySuperType();
    void register(V value);
    @SuppressWarnings("unchecked") void registerAll(V... values);
    boolean containsKey(ResourceLocation key);
    V getValue(ResourceLocation key);
    Set<ResourceLocation> getKeys();
    Collection<V> getValuesCollection();
}
