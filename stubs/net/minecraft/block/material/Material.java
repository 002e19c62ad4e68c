// Stand-in for Minecraft's Material (not the real class).
package net.minecraft.block.material;

public class Material {
    /**
     * Five fields share one instance here, so == cannot tell them apart, unlike Minecraft.
     */
    public static final Material field_151579_a = new Material(false, true), field_151576_e = new Material(true, false), field_151577_b = field_151576_e,
            field_151578_c = field_151576_e, field_151575_d = field_151576_e, field_151573_f = field_151576_e, field_151585_k = new Material(false, false),
            field_151582_l = new Material(false, true), field_151581_o = new Material(false, true);
    private final boolean solid, replaceable;
    public Material(boolean solid, boolean replaceable) { this.solid = solid; this.replaceable = replaceable; }
    public boolean func_76222_j() { return replaceable; }
    public boolean func_76220_a() { return solid; }
}
