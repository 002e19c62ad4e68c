// Stand-in for Minecraft's Potion: ids by registration order, attribute modifiers scaled by amplifier + 1 (not the real class).
package net.minecraft.potion;

import java.util.*;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.*;
import net.minecraft.init.Bootstrap;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Potion extends IForgeRegistryEntry.Impl<Potion> {
    private static final List<Potion> IDS = new ArrayList<Potion>();
    private final Map<IAttribute, AttributeModifier> field_111188_I = new LinkedHashMap<IAttribute, AttributeModifier>();
    private String field_76416_I = "";
    /**
     * The bad-effect flag and the colour are dropped, while Minecraft's Potion stores both and
     * reports them.
     */
    protected Potion(boolean bad, int color) { IDS.add(this); }
    public static Potion func_188412_a(int id) { return id >= 1 && id <= IDS.size() ? IDS.get(id - 1) : null; }
    public static int func_188409_a(Potion p) { return IDS.indexOf(p) + 1; }
    public static Potion func_180142_b(String name) { Bootstrap.func_151354_b(); return ForgeRegistries.POTIONS.getValue(new ResourceLocation(name)); }
    public Potion func_76390_b(String n) { field_76416_I = n; return this; }
    public Potion func_111184_a(IAttribute a, String uuid, double amount, int op) { field_111188_I.put(a, new AttributeModifier(UUID.fromString(uuid), field_76416_I, amount, op)); return this; }
    public void func_111187_a(EntityLivingBase e, AbstractAttributeMap map, int amp) {
        for (Map.Entry<IAttribute, AttributeModifier> m : field_111188_I.entrySet()) { IAttributeInstance i = map.func_111151_a(m.getKey()); if (i != null) i.func_111124_b(m.getValue()); }
    }
    public void func_111185_a(EntityLivingBase e, AbstractAttributeMap map, int amp) {
        for (Map.Entry<IAttribute, AttributeModifier> m : field_111188_I.entrySet()) {
            IAttributeInstance i = map.func_111151_a(m.getKey());
            if (i == null) continue;
            AttributeModifier a = m.getValue();
            i.func_111124_b(a);
            i.func_111121_a(new AttributeModifier(a.func_111167_a(), field_76416_I + " " + amp, a.func_111164_d() * (amp + 1), a.func_111169_c()));
        }
    }
}
