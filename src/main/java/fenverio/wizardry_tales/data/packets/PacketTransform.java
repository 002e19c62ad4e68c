/*
 * Tells clients that an entity took on a form: its id, the form's entity registry name, the form's
 * length in ticks and the entity's own width and height. An empty form ends the transformation, and
 * the client puts the entity back to that width and height.
 */
package fenverio.wizardry_tales.data.packets;

import fenverio.wizardry_tales.WizardryTales;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketTransform implements IMessage {

    private int entityId;
    private String form = "";
    private int ticks;
    private float width;
    private float height;

    public PacketTransform() {}

    public PacketTransform(int entityId, String form, int ticks, float width, float height) {
        this.entityId = entityId;
        this.form = form;
        this.ticks = ticks;
        this.width = width;
        this.height = height;
    }

    public int getEntityId() { return entityId; }

    public String getForm() { return form; }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(entityId);
        ByteBufUtils.writeUTF8String(buf, form);
        buf.writeInt(ticks);
        buf.writeFloat(width);
        buf.writeFloat(height);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        entityId = buf.readInt();
        form = ByteBufUtils.readUTF8String(buf);
        ticks = buf.readInt();
        width = buf.readFloat();
        height = buf.readFloat();
    }

    public static class Handler implements IMessageHandler<PacketTransform, IMessage> {
        @Override
        public IMessage onMessage(PacketTransform message, MessageContext ctx) {
            if (ctx.side.isClient())
                WizardryTales.proxy.handleTransform(message);
            return null;
        }
    }
}
