// Stand-in for Minecraft's AttributeModifier (not the real class).
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final double field_111174_a; private final int field_111172_b; private final String field_111173_c; private final UUID field_111170_d; private boolean field_111171_e = true;
    /**
     * Unlike Minecraft, this accepts an empty name or an operation outside 0 to 2.
     */
    public AttributeModifier(UUID id, String name, double amount, int op) { field_111170_d = id; field_111173_c = name; field_111174_a = amount; field_111172_b = op; }
    public UUID func_111167_a() { return field_111170_d; }
    public String func_111166_b() { return field_111173_c; }
    public int func_111169_c() { return field_111172_b; }
    public double func_111164_d() { return field_111174_a; }
    public boolean func_111165_e() { return field_111171_e; }
    public AttributeModifier func_111168_a(boolean saved) { field_111171_e = saved; return this; }
}
