// Stand-in for Minecraft's EnumActionResult (not the real class).
package net.minecraft.util;

public enum EnumActionResult { SUCCESS, PASS, FAIL }
