/*
 * The mod's one network channel. Sense markers, codex state, disguises and transformations go to
 * clients; chants go to the server.
 */
package fenverio.wizardry_tales.data;

import fenverio.wizardry_tales.data.packets.PacketChant;
import fenverio.wizardry_tales.data.packets.PacketDisguise;
import fenverio.wizardry_tales.data.packets.PacketSenseMarkers;
import fenverio.wizardry_tales.data.packets.PacketSyncChantingCodex;
import fenverio.wizardry_tales.data.packets.PacketTransform;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Both sides load this class and run register in the same order, so a message gets the same number
 * on client and server.
 */
public final class PacketMagic {
    /**
     * The channel is created when the class first loads, under the mod id as its name.
     */
    public static final SimpleNetworkWrapper network = NetworkRegistry.INSTANCE.newSimpleChannel("wizardry_tales");

    private PacketMagic() {}

    public static void register() {
        // Numbers follow the order of the calls below, from 0 to 4, so inserting a message shifts
        // every number after it.
        int id = 0;
        network.registerMessage(PacketSenseMarkers.Handler.class, PacketSenseMarkers.class, id++, Side.CLIENT);
        network.registerMessage(PacketSyncChantingCodex.Handler.class, PacketSyncChantingCodex.class, id++, Side.CLIENT);
        network.registerMessage(PacketDisguise.Handler.class, PacketDisguise.class, id++, Side.CLIENT);
        network.registerMessage(PacketTransform.Handler.class, PacketTransform.class, id++, Side.CLIENT);
        // PacketChant takes the last number without incrementing, so any message added after it
        // needs id++ here. Side.SERVER makes its handler run on the server for messages a client
        // sends.
        network.registerMessage(PacketChant.Handler.class, PacketChant.class, id, Side.SERVER);
    }
}
