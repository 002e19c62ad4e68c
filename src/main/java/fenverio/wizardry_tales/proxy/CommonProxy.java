/*
 * The server side of the proxy. The client proxy overrides the packet handlers, which do nothing
 * on a dedicated server.
 */
package fenverio.wizardry_tales.proxy;

import fenverio.wizardry_tales.data.packets.PacketDisguise;
import fenverio.wizardry_tales.data.packets.PacketSyncChantingCodex;
import fenverio.wizardry_tales.data.packets.PacketTransform;

import java.util.List;

import net.minecraft.util.math.BlockPos;

public class CommonProxy {
    public void init() {}

    public void handleDisguise(PacketDisguise message) {}

    public void handleTransform(PacketTransform message) {}

    public void handleSenseMarkers(List<BlockPos> positions, int dimension, int durationTicks) {}

    public void handleChantingCodex(PacketSyncChantingCodex message) {}
}
