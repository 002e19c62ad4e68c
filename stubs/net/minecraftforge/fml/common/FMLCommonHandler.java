// Stand-in for Forge's FMLCommonHandler (not the real class).
package net.minecraftforge.fml.common;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.EventBus;

/**
 * Offers only the instance and bus accessors.
 */
public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    public static FMLCommonHandler instance() { return INSTANCE; }
    public EventBus bus() { return MinecraftForge.EVENT_BUS; }
}
