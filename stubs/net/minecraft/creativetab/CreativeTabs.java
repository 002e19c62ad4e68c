// Stand-in for Minecraft's CreativeTabs (not the real class).
package net.minecraft.creativetab;

public class CreativeTabs {
    public static final CreativeTabs field_78029_e = new CreativeTabs("transportation");
    public CreativeTabs(String label) {}
}
