// Stand-in for Minecraft's Bootstrap (not the real class).
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityList;
import net.minecraft.item.Item;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Bootstrap {
    private static boolean field_151355_a;
    /**
     * Skips the dispenser, potion and enchantment setup that Minecraft's does.
     */
    public static void func_151354_b() {
        if (field_151355_a) return;
        field_151355_a = true;
        for (Block b : Blocks.ALL) ForgeRegistries.BLOCKS.register(b);
        for (Item i : Items.ALL) ForgeRegistries.ITEMS.register(i);
        for (Biome b : Biome.field_185377_q) ForgeRegistries.BIOMES.register(b);
        EntityList.func_151514_a();
    }
}
