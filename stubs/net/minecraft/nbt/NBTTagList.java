// Stand-in for Minecraft's NBTTagList (not the real class).
package net.minecraft.nbt;

import java.util.*;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> list = new ArrayList<NBTBase>();
    private byte type;
    public byte func_74732_a() { return 9; }
    public NBTBase func_74737_b() { NBTTagList l = new NBTTagList(); for (NBTBase b : list) l.func_74742_a(b.func_74737_b()); return l; }
    public void func_74742_a(NBTBase b) { if (list.isEmpty()) type = b.func_74732_a(); if (b.func_74732_a() == type) list.add(b); }
    private NBTBase get(int i) { return i >= 0 && i < list.size() ? list.get(i) : null; }
    public NBTTagCompound func_150305_b(int i) { NBTBase b = get(i); return b instanceof NBTTagCompound ? (NBTTagCompound) b : new NBTTagCompound(); }
    public String func_150307_f(int i) { NBTBase b = get(i); return b instanceof NBTTagString ? ((NBTTagString) b).func_150285_a_() : ""; }
    /**
     * Any numeric tag gives its value here, while Minecraft's list gives 0 for any element that is
     * not a double tag.
     */
    public double func_150309_d(int i) { NBTBase b = get(i); return b instanceof NBTPrimitive ? ((NBTPrimitive) b).v.doubleValue() : 0; }
    public int func_74745_c() { return list.size(); }
    public int func_150303_d() { return type; }
    public boolean equals(Object o) { return o instanceof NBTTagList && ((NBTTagList) o).list.equals(list); }
    public int hashCode() { return list.hashCode(); }
    public String toString() { return list.toString(); }
}
