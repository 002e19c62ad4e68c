// Stand-in for Minecraft's WorldClient: shares the server world's state (not the real class).
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.world.*;

public class WorldClient extends World {
    public WorldClient(WorldServer server) { super(server, true); }
    @Override public Entity func_73045_a(int id) { Entity p = Minecraft.func_71410_x().field_71439_g; return p.func_145782_y() == id ? p : super.func_73045_a(id); }
}
