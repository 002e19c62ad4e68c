// Stand-in for Forge's ForgeRegistry (not the real class).
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Class<V> type;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<ResourceLocation, V>();

    public ForgeRegistry(Class<V> type) { this.type = type; }
    public Class<V> getRegistrySuperType() { return type; }
    public void register(V value) {
        if (value.getRegistryName() == null) throw new IllegalStateException("No registry name set for " + value);
        // A duplicate name silently replaces the old entry here; Forge's registry throws
        // IllegalArgumentException unless overrides are allowed.
        entries.put(value.getRegistryName(), value);
    }
    @SafeVarargs public final void registerAll(V... values) { for (V v : values) register(v); }
    public boolean containsKey(ResourceLocation key) { return entries.containsKey(key); }
    public V getValue(ResourceLocation key) { return entries.get(key); }
    public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(entries.keySet()); }
    public Collection<V> getValuesCollection() { return Collections.unmodifiableCollection(entries.values()); }
}
