// Stand-in for Forge's SideOnly: a marker only (not the real annotation).
package net.minecraftforge.fml.relauncher;

public @interface SideOnly { Side value(); }
