// Stand-in for Forge's LivingEvent (not the real class).
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.*;

/**
 * Extends Event directly, lacking Forge's getEntity.
 */
public class LivingEvent extends Event {
    private final EntityLivingBase entity;
    public LivingEvent(EntityLivingBase entity) { this.entity = entity; }
    public EntityLivingBase getEntityLiving() { return entity; }

    @Cancelable
    public static class LivingUpdateEvent extends LivingEvent { public LivingUpdateEvent(EntityLivingBase e) { super(e); } }
}
