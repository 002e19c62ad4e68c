// Stand-in for Minecraft's EntityDataManager (not the real class).
package net.minecraft.network.datasync;

import java.util.*;
import net.minecraft.entity.Entity;

public class EntityDataManager {
    private static int nextId;
    private final Map<DataParameter<?>, Object> values = new HashMap<DataParameter<?>, Object>();
    public EntityDataManager(Entity e) {}
    public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> c, DataSerializer<T> s) { return new DataParameter<T>(nextId++, s); }
    public <T> void func_187214_a(DataParameter<T> key, T value) { values.put(key, value); }
    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) { if (!values.containsKey(key)) throw new NullPointerException("Unregistered data parameter " + key.func_187155_a()); return (T) values.get(key); }
    public <T> void func_187227_b(DataParameter<T> key, T value) { values.put(key, value); }
    // every entry, as the server sends them when the entity spawns on a client
    public List<DataEntry<?>> func_187231_c() {
        List<DataEntry<?>> all = new ArrayList<DataEntry<?>>();
        for (Map.Entry<DataParameter<?>, Object> e : values.entrySet()) all.add(new DataEntry<Object>(e.getKey(), e.getValue()));
        return all;
    }
    // the client takes the entries it was sent
    public void func_187218_a(List<DataEntry<?>> entries) { for (DataEntry<?> e : entries) values.put(e.key, e.value); }

    public static class DataEntry<T> {
        private final DataParameter<?> key; private final T value;
        DataEntry(DataParameter<?> key, T value) { this.key = key; this.value = value; }
    }
}
