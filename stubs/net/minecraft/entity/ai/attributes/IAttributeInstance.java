// Stand-in for Minecraft's IAttributeInstance (not the real interface).
package net.minecraft.entity.ai.attributes;

import java.util.Collection;

public interface IAttributeInstance {
    IAttribute func_111123_a();
    double func_111125_b();
    void func_111128_a(double base);
    Collection<AttributeModifier> func_111122_c();
    void func_111121_a(AttributeModifier m);
    void func_111124_b(AttributeModifier m);
    void func_142049_d();
    double func_111126_e();
}
