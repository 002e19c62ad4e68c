// Stand-in for Forge's IEntityAdditionalSpawnData (not the real class).
package net.minecraftforge.fml.common.registry;

import io.netty.buffer.ByteBuf;

public interface IEntityAdditionalSpawnData {
    void writeSpawnData(ByteBuf buffer);
    void readSpawnData(ByteBuf additionalData);
}
