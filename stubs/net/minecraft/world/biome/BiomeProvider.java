// Stand-in for Minecraft's BiomeProvider (not the real class).
package net.minecraft.world.biome;

import java.util.*;
import net.minecraft.init.Biomes;
import net.minecraft.util.math.BlockPos;

public class BiomeProvider {
    public Biome func_180631_a(BlockPos p) {
        int cx = Math.floorDiv(p.func_177958_n(), 64), cz = Math.floorDiv(p.func_177952_p(), 64);
        Biome[] kinds = {Biomes.field_76772_c, Biomes.field_76769_d, Biomes.field_76767_f, Biomes.field_76771_b, Biomes.field_76774_n};
        return cx == 0 && cz == 0 ? kinds[0] : kinds[Math.floorMod(cx * 73856093 ^ cz * 19349663, 5)];
    }
    // samples every 4 blocks within range and picks one match at random, as vanilla does
    public BlockPos func_180630_a(int x, int z, int range, List<Biome> biomes, Random rand) {
        BlockPos found = null; int n = 0;
        for (int dz = -range; dz <= range; dz += 4) for (int dx = -range; dx <= range; dx += 4) {
            BlockPos p = new BlockPos(x + dx, 0, z + dz);
            if (biomes.contains(func_180631_a(p)) && rand.nextInt(++n) == 0) found = p;
        }
        return found;
    }
}
