// Stand-in for Forge's ClientChatEvent (not the real class).
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.*;

@Cancelable
public class ClientChatEvent extends Event {
    private final String message;
    public ClientChatEvent(String message) { this.message = message; }
    public String getMessage() { return message; }
}
