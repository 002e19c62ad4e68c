// Stand-in for Minecraft's Container: holds nothing (not the real class).
package net.minecraft.inventory;

public class Container {}
