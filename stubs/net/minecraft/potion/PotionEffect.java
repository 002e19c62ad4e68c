// Stand-in for Minecraft's PotionEffect (not the real class).
package net.minecraft.potion;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;

public class PotionEffect {
    private final Potion field_188420_b; private int field_76460_b, field_76461_c;
    public PotionEffect(Potion p, int duration) { this(p, duration, 0); }
    public PotionEffect(Potion p, int duration, int amp) { field_188420_b = p; field_76460_b = duration; field_76461_c = amp; }
    public Potion func_188419_a() { return field_188420_b; }
    public int func_76458_c() { return field_76461_c; }
    public void func_76452_a(PotionEffect o) {
        if (o.field_76461_c > field_76461_c) { field_76461_c = o.field_76461_c; field_76460_b = o.field_76460_b; }
        else if (o.field_76461_c == field_76461_c && field_76460_b < o.field_76460_b) field_76460_b = o.field_76460_b;
    }
    /**
     * Only counts the duration down, while Minecraft's version also applies the potion's effect to
     * the entity on the ticks when it is due.
     */
    public boolean func_76455_a(EntityLivingBase e) { return --field_76460_b > 0; }
    public NBTTagCompound func_82719_a(NBTTagCompound t) {
        t.func_74774_a("Id", (byte) Potion.func_188409_a(field_188420_b)); t.func_74774_a("Amplifier", (byte) field_76461_c); t.func_74768_a("Duration", field_76460_b);
        return t;
    }
    public static PotionEffect func_82722_b(NBTTagCompound t) {
        Potion p = Potion.func_188412_a(t.func_74771_c("Id") & 255);
        return p == null ? null : new PotionEffect(p, t.func_74762_e("Duration"), t.func_74771_c("Amplifier"));
    }
}
