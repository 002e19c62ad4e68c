// Stand-in for Forge's TickEvent (not the real class).
package net.minecraftforge.fml.common.gameevent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Unlike Forge's, carries no type or side fields; WorldTickEvent discards its side argument.
 */
public class TickEvent extends Event {
    public enum Phase { START, END }
    public final Phase phase;
    public TickEvent(Phase phase) { this.phase = phase; }
    public static class ClientTickEvent extends TickEvent { public ClientTickEvent(Phase phase) { super(phase); } }
    public static class WorldTickEvent extends TickEvent { public final World world; public WorldTickEvent(Side side, Phase phase, World world) { super(phase); this.world = world; } }
    public static class PlayerTickEvent extends TickEvent { public final EntityPlayer player; public PlayerTickEvent(Phase phase, EntityPlayer player) { super(phase); this.player = player; } }
}
