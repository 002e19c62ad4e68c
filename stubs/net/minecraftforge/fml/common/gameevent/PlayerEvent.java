// Stand-in for Forge's PlayerEvent (not the real class).
package net.minecraftforge.fml.common.gameevent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Lacks Forge's other subclasses, such as PlayerLoggedOutEvent.
 */
public class PlayerEvent extends Event {
    public final EntityPlayer player;
    public PlayerEvent(EntityPlayer player) { this.player = player; }

    public static class PlayerLoggedInEvent extends PlayerEvent { public PlayerLoggedInEvent(EntityPlayer player) { super(player); } }
}
