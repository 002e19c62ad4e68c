/*
 * Carries chanting codex state as four strings (unlocked, locked, challenges and disabled powers)
 * plus a bypass flag and a chanting-enabled flag. The strings travel as UTF-8 and the flags as
 * single booleans, in the same order in toBytes and fromBytes. Unlike the other messages here, its
 * Handler checks no side and always forwards the whole message to the proxy.
 */
package fenverio.wizardry_tales.data.packets;

import fenverio.wizardry_tales.WizardryTales;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public final class PacketSyncChantingCodex implements IMessage {

    /**
     * The fields default to empty strings, and chanting defaults to enabled, so a message made
     * with the no-argument constructor encodes without nulls.
     */
    private String unlocked = "";
    private String locked = "";
    private String challenges = "";
    private String disabledPowers = "";
    private boolean bypass;
    private boolean chantingEnabled = true;

    public PacketSyncChantingCodex() {
    }

    /**
     * Arguments are stored as given, so a null string passed here is not replaced by the empty
     * default.
     */
    public PacketSyncChantingCodex(String unlocked, String locked, String challenges, String disabledPowers, boolean bypass, boolean chantingEnabled) {
        this.unlocked = unlocked;
        this.locked = locked;
        this.challenges = challenges;
        this.disabledPowers = disabledPowers;
        this.bypass = bypass;
        this.chantingEnabled = chantingEnabled;
    }

    public String getUnlocked() {
        return unlocked;
    }

    public String getLocked() {
        return locked;
    }

    public String getChallenges() {
        return challenges;
    }

    public String getDisabledPowers() {
        return disabledPowers;
    }

    public boolean isBypass() {
        return bypass;
    }

    public boolean isChantingEnabled() {
        return chantingEnabled;
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        ByteBufUtils.writeUTF8String(buffer, unlocked);
        ByteBufUtils.writeUTF8String(buffer, locked);
        ByteBufUtils.writeUTF8String(buffer, challenges);
        ByteBufUtils.writeUTF8String(buffer, disabledPowers);
        // The flags follow the four strings, and fromBytes reads them back at the same position.
        buffer.writeBoolean(bypass);
        buffer.writeBoolean(chantingEnabled);
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        unlocked = ByteBufUtils.readUTF8String(buffer);
        locked = ByteBufUtils.readUTF8String(buffer);
        challenges = ByteBufUtils.readUTF8String(buffer);
        disabledPowers = ByteBufUtils.readUTF8String(buffer);
        bypass = buffer.readBoolean();
        chantingEnabled = buffer.readBoolean();
    }

    public static final class Handler implements IMessageHandler<PacketSyncChantingCodex, IMessage> {
        @Override
        public IMessage onMessage(PacketSyncChantingCodex message, MessageContext ctx) {
            // There is no side check, so handleChantingCodex runs on whichever side receives the
            // message.
            WizardryTales.proxy.handleChantingCodex(message);
            return null;
        }
    }
}
