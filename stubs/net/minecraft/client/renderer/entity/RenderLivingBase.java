// Stand-in for Minecraft's RenderLivingBase (not the real class).
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

public class RenderLivingBase<T extends EntityLivingBase> {
    private final RenderManager renderManager;

    public RenderLivingBase(RenderManager renderManager) { this.renderManager = renderManager; }

    /**
     * doRender
     */
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<T>(entity, this, partialTicks, x, y, z))) return;
        // The entity is recorded instead of rendered, and unlike Forge, no RenderLivingEvent.Post
        // follows.
        renderManager.drawn.add(entity);
    }
}
