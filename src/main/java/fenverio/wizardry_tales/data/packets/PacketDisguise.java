/*
 * Carries an entity's disguise to the client: an entity id, a UUID as text, a display name, and
 * the value and signature of a texture property. The constructor flattens the texture into two
 * strings. toBytes and fromBytes write and read the five fields in the same fixed order. The
 * Handler passes the decoded message to the proxy only when it arrives on the client side.
 */
package fenverio.wizardry_tales.data.packets;

import fenverio.wizardry_tales.WizardryTales;

import com.mojang.authlib.properties.Property;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketDisguise implements IMessage {

    private int entityId;
    private String uuid;
    private String name;
    private String textureValue;
    private String textureSignature;

    public PacketDisguise() {}

    public PacketDisguise(int entityId, UUID uuid, String name, Property texture) {
        this.entityId = entityId;
        // uuid must not be null here; it is kept and sent in its string form.
        this.uuid = uuid.toString();
        this.name = name;
        // A null texture becomes an empty value, so toBytes never meets a null string.
        this.textureValue = texture == null ? "" : texture.getValue();
        // The signature is empty both when there is no texture and when the texture is unsigned,
        // so after decoding the two cases look the same.
        this.textureSignature = texture == null || !texture.hasSignature() ? "" : texture.getSignature();
    }

    public int getEntityId() {
        return entityId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getTextureValue() {
        return textureValue;
    }

    public String getTextureSignature() {
        return textureSignature;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(entityId);
        ByteBufUtils.writeUTF8String(buf, uuid);
        ByteBufUtils.writeUTF8String(buf, name);
        ByteBufUtils.writeUTF8String(buf, textureValue);
        ByteBufUtils.writeUTF8String(buf, textureSignature);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Reads must match toBytes field for field, so a new field has to go in at the same
        // position on both sides.
        entityId = buf.readInt();
        uuid = ByteBufUtils.readUTF8String(buf);
        name = ByteBufUtils.readUTF8String(buf);
        textureValue = ByteBufUtils.readUTF8String(buf);
        textureSignature = ByteBufUtils.readUTF8String(buf);
    }

    public static class Handler implements IMessageHandler<PacketDisguise, IMessage> {
        @Override
        public IMessage onMessage(PacketDisguise message, MessageContext ctx) {
            if (ctx.side.isClient())
                WizardryTales.proxy.handleDisguise(message);
            // No reply message is sent.
            return null;
        }
    }
}
