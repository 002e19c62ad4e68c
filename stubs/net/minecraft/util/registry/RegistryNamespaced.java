// Stand-in for Minecraft's RegistryNamespaced (not the real class).
package net.minecraft.util.registry;

import java.util.*;

/**
 * Null keys and values are stored here as given, while Minecraft's registry rejects a null key or
 * value with an exception.
 */
public class RegistryNamespaced<K, V> implements Iterable<V> {
    private final Map<K, V> map = new LinkedHashMap<K, V>();
    public void func_82595_a(K key, V value) { map.put(key, value); }
    public V func_82594_a(K key) { return map.get(key); }
    public Set<K> func_148742_b() { return Collections.unmodifiableSet(map.keySet()); }
    public Iterator<V> iterator() { return map.values().iterator(); }
}
