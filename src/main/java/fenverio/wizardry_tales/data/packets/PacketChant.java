/*
 * Carries the words a player chanted, as one line of text, from the client to the server, where
 * ChantWorker casts them for the sending player.
 */
package fenverio.wizardry_tales.data.packets;

import fenverio.wizardry_tales.data.ChantWorker;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * The chant travels as a single UTF-8 string, so fromBytes reads back exactly what toBytes wrote.
 * The empty constructor lets the network layer create the message before fromBytes fills it.
 * Handler acts only on the server side, passes the words to ChantWorker.chant and sends no reply.
 */
public class PacketChant implements IMessage {

    private String text = "";

    public PacketChant() {}

    public PacketChant(String text) {
        this.text = text;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, text);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        text = ByteBufUtils.readUTF8String(buf);
    }

    public static class Handler implements IMessageHandler<PacketChant, IMessage> {
        @Override
        public IMessage onMessage(PacketChant message, MessageContext ctx) {
            // The text is trimmed before splitting on runs of whitespace, so no empty word appears
            // at either end: "  fire   ball " gives [fire, ball]. A blank line still gives one
            // empty word, because splitting an empty string yields [""].
            String text = message.text.trim();
            if (ctx.side.isServer())
                ChantWorker.chant(ctx.getServerHandler().field_147369_b, new ArrayList<String>(Arrays.asList(text.split("\\s+"))));
            return null;
        }
    }
}
