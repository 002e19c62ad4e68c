// Stand-in for Forge's FMLNetworkHandler: the server makes its container, then the single-player client shows its screen (not the real class).
package net.minecraftforge.fml.common.network.internal;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.*;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.*;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public class FMLNetworkHandler {
    public static void openGui(EntityPlayer player, Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        // only the single-player client's own player has a screen here
        if (handler == null || player instanceof EntityPlayerMP && (!(handler.getServerGuiElement(id, player, world, x, y, z) instanceof Container) || player != SimpleNetworkWrapper.clientPlayer)) return;
        Minecraft mc = Minecraft.func_71410_x();
        Object gui = handler.getClientGuiElement(id, mc.field_71439_g, mc.field_71441_e, x, y, z);
        if (gui instanceof GuiScreen) mc.func_147108_a((GuiScreen) gui);
    }
}
