// Stand-in for Minecraft's IProjectile (not the real interface).
package net.minecraft.entity;

public interface IProjectile {}
