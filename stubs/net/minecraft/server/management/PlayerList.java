// Stand-in for Minecraft's PlayerList (not the real class).
package net.minecraft.server.management;

import java.util.*;
import net.minecraft.entity.player.EntityPlayerMP;

public class PlayerList {
    private final List<EntityPlayerMP> field_72404_b = new ArrayList<EntityPlayerMP>();
    public List<EntityPlayerMP> func_181057_v() { return field_72404_b; }
    /**
     * Only records and spawns the player, while Minecraft also sends the join packets.
     */
    public void func_72377_c(EntityPlayerMP p) { field_72404_b.add(p); p.field_70170_p.func_72838_d(p); }
    public EntityPlayerMP func_152612_a(String name) { for (EntityPlayerMP p : field_72404_b) if (p.func_70005_c_().equalsIgnoreCase(name)) return p; return null; }
}
