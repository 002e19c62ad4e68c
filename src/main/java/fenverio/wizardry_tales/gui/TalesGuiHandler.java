/*
 * Opens the mod's GUIs by id. 104, the stash, is the player's ender chest inventory.
 */
package fenverio.wizardry_tales.gui;

import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

/**
 * Both sides build the stash from the same pair of inventories, the player's own inventory and
 * ender chest, so client and server slots line up.
 */
public final class TalesGuiHandler implements IGuiHandler {
    public static final int STASH = 104;

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        // Any id other than STASH gives null, so nothing opens for it.
        return id == STASH ? new ContainerChest(player.field_71071_by, player.func_71005_bN(), player) : null;
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        return id == STASH ? new GuiChest(player.field_71071_by, player.func_71005_bN()) : null;
    }
}
