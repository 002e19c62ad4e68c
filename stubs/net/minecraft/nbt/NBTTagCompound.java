// Stand-in for Minecraft's NBTTagCompound (not the real class).
package net.minecraft.nbt;

import java.util.*;

public class NBTTagCompound extends NBTBase {
    private final Map<String, NBTBase> map = new LinkedHashMap<String, NBTBase>();
    public byte func_74732_a() { return 10; }
    public NBTBase func_74737_b() { NBTTagCompound c = new NBTTagCompound(); for (Map.Entry<String, NBTBase> e : map.entrySet()) c.map.put(e.getKey(), e.getValue().func_74737_b()); return c; }
    public void func_74782_a(String k, NBTBase v) { map.put(k, v); }
    public void func_74774_a(String k, byte v) { map.put(k, new NBTPrimitive(1, v)); }
    public void func_74777_a(String k, short v) { map.put(k, new NBTPrimitive(2, v)); }
    public void func_74768_a(String k, int v) { map.put(k, new NBTPrimitive(3, v)); }
    public void func_74772_a(String k, long v) { map.put(k, new NBTPrimitive(4, v)); }
    public void func_74776_a(String k, float v) { map.put(k, new NBTPrimitive(5, v)); }
    public void func_74780_a(String k, double v) { map.put(k, new NBTPrimitive(6, v)); }
    public void func_74778_a(String k, String v) { map.put(k, new NBTTagString(v)); }
    public void func_74757_a(String k, boolean v) { func_74774_a(k, (byte) (v ? 1 : 0)); }
    public void func_186854_a(String k, UUID id) { func_74772_a(k + "Most", id.getMostSignificantBits()); func_74772_a(k + "Least", id.getLeastSignificantBits()); }
    public UUID func_186857_a(String k) { return new UUID(func_74763_f(k + "Most"), func_74763_f(k + "Least")); }
    public boolean func_186855_b(String k) { return map.get(k + "Most") instanceof NBTPrimitive && map.get(k + "Least") instanceof NBTPrimitive; }
    public boolean func_74764_b(String k) { return map.containsKey(k); }
    private Number num(String k) { NBTBase b = map.get(k); return b instanceof NBTPrimitive ? ((NBTPrimitive) b).v : 0; }
    public byte func_74771_c(String k) { return num(k).byteValue(); }
    public short func_74765_d(String k) { return num(k).shortValue(); }
    public int func_74762_e(String k) { return num(k).intValue(); }
    public long func_74763_f(String k) { return num(k).longValue(); }
    public float func_74760_g(String k) { return num(k).floatValue(); }
    public double func_74769_h(String k) { return num(k).doubleValue(); }
    public boolean func_74767_n(String k) { return func_74771_c(k) != 0; }
    public String func_74779_i(String k) { NBTBase b = map.get(k); return b instanceof NBTTagString ? ((NBTTagString) b).func_150285_a_() : ""; }
    public NBTTagCompound func_74775_l(String k) { NBTBase b = map.get(k); return b instanceof NBTTagCompound ? (NBTTagCompound) b : new NBTTagCompound(); }
    public NBTTagList func_150295_c(String k, int type) { NBTBase b = map.get(k); return b instanceof NBTTagList && ((NBTTagList) b).func_150303_d() == type ? (NBTTagList) b : new NBTTagList(); }
    public void func_82580_o(String k) { map.remove(k); }
    public boolean equals(Object o) { return o instanceof NBTTagCompound && ((NBTTagCompound) o).map.equals(map); }
    public int hashCode() { return map.hashCode(); }
    /**
     * Keys print as they are, in insertion order; Minecraft quotes keys with characters outside
     * letters, digits and ._+- and follows its hash map's order.
     */
    public String toString() { StringBuilder s = new StringBuilder("{"); for (Map.Entry<String, NBTBase> e : map.entrySet()) s.append(s.length() > 1 ? "," : "").append(e.getKey()).append(':').append(e.getValue()); return s.append('}').toString(); }
}
