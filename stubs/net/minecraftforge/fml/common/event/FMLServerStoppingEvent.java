// Stand-in for Forge's FMLServerStoppingEvent (not the real class).
package net.minecraftforge.fml.common.event;

public class FMLServerStoppingEvent {
}
