// Stand-in for Minecraft's ModifiableAttributeInstance (not the real class).
package net.minecraft.entity.ai.attributes;

import java.util.*;

public class ModifiableAttributeInstance implements IAttributeInstance {
    private final IAttribute field_111136_b; private double base;
    private final Map<UUID, AttributeModifier> mods = new LinkedHashMap<UUID, AttributeModifier>();
    /**
     * The map argument is ignored; Minecraft keeps it and reports each change to it.
     */
    public ModifiableAttributeInstance(AbstractAttributeMap map, IAttribute a) { field_111136_b = a; base = a.func_111110_b(); }
    public IAttribute func_111123_a() { return field_111136_b; }
    public double func_111125_b() { return base; }
    public void func_111128_a(double b) { base = b; }
    public Collection<AttributeModifier> func_111122_c() { return new ArrayList<AttributeModifier>(mods.values()); }
    public void func_111121_a(AttributeModifier m) {
        if (mods.containsKey(m.func_111167_a())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        mods.put(m.func_111167_a(), m);
    }
    public void func_111124_b(AttributeModifier m) { mods.remove(m.func_111167_a()); }
    public void func_142049_d() { mods.clear(); }
    public double func_111126_e() {
        double v = base, r;
        for (AttributeModifier m : mods.values()) if (m.func_111169_c() == 0) v += m.func_111164_d();
        r = v;
        for (AttributeModifier m : mods.values()) if (m.func_111169_c() == 1) r += v * m.func_111164_d();
        for (AttributeModifier m : mods.values()) if (m.func_111169_c() == 2) r *= 1 + m.func_111164_d();
        return field_111136_b.func_111109_a(r);
    }
}
