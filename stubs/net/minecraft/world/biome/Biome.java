// Stand-in for Minecraft's Biome (not the real class).
package net.minecraft.world.biome;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Holds only a display name; unlike Minecraft, just five biomes are registered, without numeric
 * ids.
 */
public class Biome extends IForgeRegistryEntry.Impl<Biome> {
    public static final RegistryNamespaced<ResourceLocation, Biome> field_185377_q = new RegistryNamespaced<ResourceLocation, Biome>();
    static { for (String n : new String[]{"ocean/Ocean", "plains/Plains", "desert/Desert", "forest/Forest", "ice_flats/Ice Plains"}) new Biome(new BiomeProperties(n.split("/")[1])).register(n.split("/")[0]); }
    private final String field_185412_a;
    public Biome(BiomeProperties p) { field_185412_a = p.name; }
    private void register(String name) { setRegistryName("minecraft", name); field_185377_q.func_82595_a(new ResourceLocation(name), this); }
    public String func_185359_l() { return field_185412_a; }
    public static class BiomeProperties { private final String name; public BiomeProperties(String name) { this.name = name; } }
}
