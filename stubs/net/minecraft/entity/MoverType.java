// Stand-in for Minecraft's MoverType (not the real class).
package net.minecraft.entity;

public enum MoverType { SELF, PLAYER, PISTON, SHULKER_BOX, SHULKER }
