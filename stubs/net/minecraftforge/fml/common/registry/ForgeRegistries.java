// Stand-in for Forge's ForgeRegistries (not the real class).
package net.minecraftforge.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.init.Bootstrap;
import net.minecraft.item.Item;
import net.minecraft.potion.Potion;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.registries.*;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<Block>(Block.class);
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<Item>(Item.class);
    public static final IForgeRegistry<Potion> POTIONS = new ForgeRegistry<Potion>(Potion.class);
    public static final IForgeRegistry<Biome> BIOMES = new ForgeRegistry<Biome>(Biome.class);
    public static final IForgeRegistry<EntityEntry> ENTITIES = new ForgeRegistry<EntityEntry>(EntityEntry.class);

    static {
        // Unlike Forge, loading this class runs the bootstrap and loads the wizardry block class;
        // absence throws IllegalStateException.
        Bootstrap.func_151354_b();
        // electroblob's wizardry, the other mod present, registers its blocks on load too
        try { Class.forName("electroblob.wizardry.registry.WizardryBlocks"); } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
    }
}
