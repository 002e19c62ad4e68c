// Stand-in for Minecraft's MinecraftServer (not the real class).
package net.minecraft.server;

import java.util.function.BiConsumer;
import net.minecraft.command.CommandHandler;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.WorldServer;

public class MinecraftServer {
    public static BiConsumer<EntityPlayerMP, String> chatSink;
    private final WorldServer world;
    private final PlayerList field_71318_t = new PlayerList();
    private final CommandHandler field_71321_q = new CommandHandler(this);
    public MinecraftServer(long seed) { world = new WorldServer(this, seed); }
    /**
     * Every dimension id gives the one world, while Minecraft keeps a separate world for each
     * dimension.
     */
    public WorldServer func_71218_a(int dim) { return world; }
    public PlayerList func_184103_al() { return field_71318_t; }
    public CommandHandler func_71187_D() { return field_71321_q; }
}
