// Stand-in for Minecraft's EntityPlayerMP (not the real class).
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.*;

public class EntityPlayerMP extends EntityPlayer {
    public final PlayerInteractionManager field_71134_c;
    public NetHandlerPlayServer field_71135_a;
    public EntityPlayerMP(MinecraftServer server, WorldServer w, GameProfile profile, PlayerInteractionManager m) {
        super(w, profile);
        field_71134_c = m; m.field_73090_b = this;
        field_71135_a = new NetHandlerPlayServer(server, this);
    }
    public void func_145747_a(ITextComponent c) { if (MinecraftServer.chatSink != null) MinecraftServer.chatSink.accept(this, c.func_150260_c()); }
    /**
     * The action-bar flag is ignored; Minecraft sends such messages to the action bar instead of
     * chat.
     */
    public void func_146105_b(ITextComponent c, boolean actionBar) { func_145747_a(c); }
    public void func_71033_a(GameType t) { field_71134_c.func_73076_a(t); }
}
