// Stand-in for Minecraft's DataSerializer (not the real interface).
package net.minecraft.network.datasync;

public interface DataSerializer<T> {}
