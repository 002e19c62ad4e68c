// Stand-in for Forge's RenderLivingEvent (not the real class).
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.*;

public abstract class RenderLivingEvent<T extends EntityLivingBase> extends Event {
    private final EntityLivingBase entity;
    private final float partialRenderTick;
    private final double x, y, z;
    /**
     * Discards the renderer, so unlike Forge there is no getRenderer.
     */
    public RenderLivingEvent(EntityLivingBase entity, RenderLivingBase<T> renderer, float partialRenderTick, double x, double y, double z) { this.entity = entity; this.partialRenderTick = partialRenderTick; this.x = x; this.y = y; this.z = z; }
    public EntityLivingBase getEntity() { return entity; }
    public float getPartialRenderTick() { return partialRenderTick; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    /**
     * Unlike Forge, there is no Post counterpart to this.
     */
    @Cancelable public static class Pre<T extends EntityLivingBase> extends RenderLivingEvent<T> { public Pre(EntityLivingBase e, RenderLivingBase<T> r, float t, double x, double y, double z) { super(e, r, t, x, y, z); } }
}
