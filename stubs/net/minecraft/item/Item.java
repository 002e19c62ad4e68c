// Stand-in for Minecraft's Item (not the real class).
package net.minecraft.item;

import java.util.*;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Bootstrap;
import net.minecraft.util.*;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    private static final List<Item> IDS = new ArrayList<Item>();
    protected int field_77777_bU = 64;
    private int field_77699_b;
    public Item() { IDS.add(this); }
    /**
     * Creation order here, not Minecraft's registry id.
     */
    public static int func_150891_b(Item i) { return IDS.indexOf(i); }
    /**
     * Numeric ids are not parsed, unlike Minecraft.
     */
    public static Item func_111206_d(String id) { Bootstrap.func_151354_b(); return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); }
    public Item func_77625_d(int n) { field_77777_bU = n; return this; }
    public Item func_77656_e(int n) { field_77699_b = n; return this; }
    public boolean func_77645_m() { return field_77699_b > 0; }
    /**
     * These two ignore their arguments; Minecraft stores the name and the creative tab.
     */
    public Item func_77655_b(String n) { return this; }
    public Item func_77637_a(CreativeTabs t) { return this; }
    public ActionResult<ItemStack> func_77659_a(World w, EntityPlayer p, EnumHand hand) { return new ActionResult<ItemStack>(EnumActionResult.PASS, p.func_184586_b(hand)); }
    public void func_77624_a(ItemStack s, World w, List<String> tooltip, ITooltipFlag flag) {}
    public int getDamage(ItemStack s) { return s.field_77991_e; }
    public boolean showDurabilityBar(ItemStack s) { return false; }
    public double getDurabilityForDisplay(ItemStack s) { return 0; }
    public int getItemStackLimit(ItemStack s) { return field_77777_bU; }
}
