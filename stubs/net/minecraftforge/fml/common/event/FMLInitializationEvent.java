// Stand-in for Forge's FMLInitializationEvent (not the real class).
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {}
