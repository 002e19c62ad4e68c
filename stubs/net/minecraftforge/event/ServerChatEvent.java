// Stand-in for Forge's ServerChatEvent (not the real class).
package net.minecraftforge.event;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.common.eventhandler.*;

@Cancelable
public class ServerChatEvent extends Event {
    private final EntityPlayerMP player;
    private final String message;

    /**
     * Drops the component that Forge lets handlers replace.
     */
    public ServerChatEvent(EntityPlayerMP player, String message, ITextComponent component) { this.player = player; this.message = message; }
    public EntityPlayerMP getPlayer() { return player; }
    public String getMessage() { return message; }
}
