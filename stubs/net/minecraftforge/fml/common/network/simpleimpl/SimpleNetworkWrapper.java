// Stand-in for Forge's SimpleNetworkWrapper: in-process delivery through a netty buffer (not the real class).
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.*;
import java.lang.reflect.Constructor;
import java.util.*;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Ignores the channel name and discriminator and runs handlers at once on the sending thread,
 * whereas Forge handles messages on a netty thread.
 */
public class SimpleNetworkWrapper {
    public static EntityPlayerMP clientPlayer; // host hook: the single-player client's player on the server (sends server-bound messages)
    private final List<Object[]> registrations = new ArrayList<Object[]>(); // handler, message class, receiving side
    public SimpleNetworkWrapper(String channelName) {}
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handlerClass, Class<REQ> messageType, int discriminator, Side side) { registrations.add(new Object[]{make(handlerClass), messageType, side}); }
    private static Object make(Class<?> c) {
        try { Constructor<?> k = c.getDeclaredConstructor(); k.setAccessible(true); return k.newInstance(); } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
    }
    public void sendTo(IMessage message, EntityPlayerMP player) { if (clientPlayer == null || clientPlayer == player) deliver(message, Side.CLIENT); }
    public void sendToAll(IMessage message) { deliver(message, Side.CLIENT); }
    public void sendToDimension(IMessage message, int dimensionId) { if (clientPlayer == null || clientPlayer.field_71093_bK == dimensionId) deliver(message, Side.CLIENT); }
    public void sendToServer(IMessage message) { deliver(message, Side.SERVER); }
    @SuppressWarnings("unchecked")
    private void deliver(IMessage message, Side side) {
        for (Object[] r : registrations) {
            if (r[1] != message.getClass() || r[2] != side) continue;
            ByteBuf buf = Unpooled.buffer();
            message.toBytes(buf);
            IMessage copy = (IMessage) make((Class<?>) r[1]);
            copy.fromBytes(buf);
            // Unlike Forge, the server-side context has no handler until clientPlayer is set.
            IMessage reply = ((IMessageHandler<IMessage, IMessage>) r[0]).onMessage(copy, new MessageContext(side.isServer() && clientPlayer != null ? clientPlayer.field_71135_a : null, side));
            if (reply != null) deliver(reply, side.isServer() ? Side.CLIENT : Side.SERVER);
            return;
        }
        throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered for " + side);
    }
}
