/*
 * Sends block positions to the client, together with a dimension id and a duration in ticks, and
 * the client hands them to the proxy. At most MAX_MARKERS positions are kept when the message is
 * built, and at most that many are read back. The wire form is two header ints, a count, then
 * three ints per position.
 */
package fenverio.wizardry_tales.data.packets;

import fenverio.wizardry_tales.WizardryTales;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketSenseMarkers implements IMessage {

    private static final int MAX_MARKERS = 1024;

    private List<BlockPos> positions = new ArrayList<BlockPos>();
    private int dimension;
    private int durationTicks;

    public PacketSenseMarkers() {
    }

    public PacketSenseMarkers(List<BlockPos> positions, int dimension, int durationTicks) {
        this.dimension = dimension;
        this.durationTicks = durationTicks;
        // A null list gives an empty message, and a list of 2000 positions keeps only its first
        // 1024.
        int count = Math.min(MAX_MARKERS, positions == null ? 0 : positions.size());
        for (int i = 0; i < count; i++) {
            this.positions.add(positions.get(i).func_185334_h());
        }
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        buffer.writeInt(this.dimension);
        buffer.writeInt(this.durationTicks);
        // The count goes out as a short, and the 1024 cap keeps it far below the 65535 an unsigned
        // short can hold.
        buffer.writeShort(this.positions.size());
        for (BlockPos pos : this.positions) {
            buffer.writeInt(pos.func_177958_n());
            buffer.writeInt(pos.func_177956_o());
            buffer.writeInt(pos.func_177952_p());
        }
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        this.dimension = buffer.readInt();
        this.durationTicks = buffer.readInt();
        // The count is read unsigned and capped again at 1024, and positions beyond the cap are
        // left unread in the buffer.
        int count = Math.min(MAX_MARKERS, buffer.readUnsignedShort());
        this.positions = new ArrayList<BlockPos>(count);
        for (int i = 0; i < count; i++) {
            this.positions.add(new BlockPos(buffer.readInt(), buffer.readInt(), buffer.readInt()));
        }
    }

    public static class Handler implements IMessageHandler<PacketSenseMarkers, IMessage> {
        @Override
        public IMessage onMessage(PacketSenseMarkers message, MessageContext ctx) {
            if (ctx.side.isClient()) {
                // The handler reads the private fields directly because it is nested in the
                // message class.
                WizardryTales.proxy.handleSenseMarkers(message.positions, message.dimension, message.durationTicks);
            }
            return null;
        }
    }
}
