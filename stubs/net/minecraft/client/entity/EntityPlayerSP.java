// Stand-in for Minecraft's EntityPlayerSP (not the real class).
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryEnderChest;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public class EntityPlayerSP extends EntityPlayer {
    public EntityPlayerSP(Minecraft mc, World world, GameProfile profile) { super(world, profile); }

    /**
     * The server player's ender chest, as the client would see it synced.
     */
    @Override public InventoryEnderChest func_71005_bN() { return SimpleNetworkWrapper.clientPlayer != null ? SimpleNetworkWrapper.clientPlayer.func_71005_bN() : super.func_71005_bN(); }
}
