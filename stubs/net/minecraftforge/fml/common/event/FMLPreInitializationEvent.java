// Stand-in for Forge's FMLPreInitializationEvent (not the real class).
package net.minecraftforge.fml.common.event;

public class FMLPreInitializationEvent {}
