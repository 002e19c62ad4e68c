// Stand-in for Minecraft's ItemStack (not the real class).
package net.minecraft.item;

import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);
    private final Item field_151002_e;
    private int field_77994_a;
    int field_77991_e;
    private NBTTagCompound field_77990_d;
    public ItemStack(Item i) { this(i, 1); }
    public ItemStack(Item i, int n) { this(i, n, 0); }
    public ItemStack(Item i, int n, int meta) { field_151002_e = i; field_77994_a = n; field_77991_e = Math.max(0, meta); }
    public ItemStack(NBTTagCompound t) {
        this(Item.func_111206_d(t.func_74779_i("id")), t.func_74771_c("Count"), t.func_74765_d("Damage"));
        // A tag that is not a compound still gives an empty compound here; Minecraft reads the tag
        // only when it is a compound.
        if (t.func_74764_b("tag")) field_77990_d = t.func_74775_l("tag");
    }
    public boolean func_190926_b() { return this == field_190927_a || field_151002_e == null || field_151002_e == Items.field_190931_a || field_77994_a <= 0; }
    public Item func_77973_b() { return func_190926_b() ? Items.field_190931_a : field_151002_e; }
    public int func_190916_E() { return func_190926_b() ? 0 : field_77994_a; }
    public void func_190920_e(int n) { field_77994_a = n; }
    public void func_190917_f(int n) { field_77994_a += n; }
    public void func_190918_g(int n) { field_77994_a -= n; }
    public int func_77952_i() { return func_77973_b().getDamage(this); }
    public int func_77976_d() { return func_77973_b().getItemStackLimit(this); }
    public boolean func_77942_o() { return !func_190926_b() && field_77990_d != null; }
    public NBTTagCompound func_77978_p() { return field_77990_d; }
    public void func_77982_d(NBTTagCompound t) { field_77990_d = t; }
    public NBTTagCompound func_77955_b(NBTTagCompound t) {
        ResourceLocation k = func_77973_b().getRegistryName();
        t.func_74778_a("id", String.valueOf(k));
        t.func_74774_a("Count", (byte) field_77994_a);
        t.func_74777_a("Damage", (short) field_77991_e);
        if (field_77990_d != null) t.func_74782_a("tag", field_77990_d);
        return t;
    }
    public ItemStack func_77946_l() {
        ItemStack s = new ItemStack(field_151002_e, field_77994_a, field_77991_e);
        if (field_77990_d != null) s.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
        return s;
    }
}
