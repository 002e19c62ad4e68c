// Stand-in for Minecraft's Items (not the real class).
package net.minecraft.init;

import java.util.*;
import net.minecraft.item.Item;

public class Items {
    static final List<Item> ALL = new ArrayList<Item>();
    private static Item r(String name, Item i) { i.setRegistryName("minecraft", name); ALL.add(i); return i; }
    /**
     * Seeds and sword are plain items, not ItemSeeds or ItemSword.
     */
    public static final Item field_190931_a = r("air", new Item()), field_151015_O = r("wheat", new Item()), field_151014_N = r("wheat_seeds", new Item()),
            field_151045_i = r("diamond", new Item()), field_151040_l = r("iron_sword", new Item().func_77656_e(250).func_77625_d(1)), field_151075_bm = r("nether_wart", new Item());
}
