// Stand-in for Minecraft's WorldProvider: the overworld only (not the real class).
package net.minecraft.world;

public class WorldProvider { public int getDimension() { return 0; } }
