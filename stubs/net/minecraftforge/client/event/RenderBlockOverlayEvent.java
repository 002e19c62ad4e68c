// Stand-in for Forge's RenderBlockOverlayEvent (not the real class).
package net.minecraftforge.client.event;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.eventhandler.*;

@Cancelable
public class RenderBlockOverlayEvent extends Event {
    public enum OverlayType { FIRE, BLOCK, WATER }

    private final EntityPlayer player;
    private final OverlayType overlayType;

    /**
     * Drops partial ticks, block state and position, which Forge's event exposes.
     */
    public RenderBlockOverlayEvent(EntityPlayer player, float renderPartialTicks, OverlayType type, IBlockState block, BlockPos blockPos) {
        this.player = player; this.overlayType = type;
    }
    public EntityPlayer getPlayer() { return player; }
    public OverlayType getOverlayType() { return overlayType; }
}
