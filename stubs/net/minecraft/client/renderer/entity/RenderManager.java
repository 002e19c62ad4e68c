// Stand-in for Minecraft's RenderManager (not the real class).
package net.minecraft.client.renderer.entity;

import java.util.*;
import net.minecraft.entity.*;

public class RenderManager {
    public final List<Entity> drawn = new ArrayList<Entity>();
    private final RenderLivingBase<EntityLivingBase> livingRenderer = new RenderLivingBase<EntityLivingBase>(this);

    /**
     * renderEntity
     */
    public void func_188391_a(Entity entity, double x, double y, double z, float yaw, float partialTicks, boolean debugBoundingBox) {
        // One shared renderer serves every living entity and the rest are only recorded; Minecraft
        // picks a renderer per entity class.
        if (entity instanceof EntityLivingBase) livingRenderer.func_76986_a((EntityLivingBase) entity, x, y, z, yaw, partialTicks);
        else drawn.add(entity);
    }
}
