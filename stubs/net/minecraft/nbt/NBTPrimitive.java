// Stand-in for Minecraft's NBTPrimitive (not the real class).
package net.minecraft.nbt;

public class NBTPrimitive extends NBTBase {
    private final byte id; final Number v;
    public NBTPrimitive(int id, Number v) { this.id = (byte) id; this.v = v; }
    public byte func_74732_a() { return id; }
    /**
     * Returns itself, where Minecraft's copy makes a new tag.
     */
    public NBTBase func_74737_b() { return this; }
    public boolean equals(Object o) { return o instanceof NBTPrimitive && ((NBTPrimitive) o).id == id && ((NBTPrimitive) o).v.equals(v); }
    public int hashCode() { return v.hashCode(); }
    public String toString() { return v + new String[]{"", "b", "s", "", "L", "f", "d"}[id]; }
}
