// Stand-in for Minecraft's NetHandlerPlayServer (not the real class).
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class NetHandlerPlayServer {
    public EntityPlayerMP field_147369_b;
    public NetHandlerPlayServer(MinecraftServer server, EntityPlayerMP player) { field_147369_b = player; }
}
