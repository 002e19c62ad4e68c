// Stand-in for Minecraft's Biomes (not the real class).
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;

public class Biomes {
    /**
     * Has no missing-biome check, which Minecraft makes.
     */
    private static Biome get(String n) { return Biome.field_185377_q.func_82594_a(new ResourceLocation(n)); }
    public static final Biome field_76771_b = get("ocean"), field_76772_c = get("plains"), field_76769_d = get("desert"), field_76767_f = get("forest"), field_76774_n = get("ice_flats");
}
