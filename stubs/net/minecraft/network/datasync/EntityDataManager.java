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
}
