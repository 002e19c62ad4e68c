/*
 * Sprays BLOCK_CRACK particles around living entities that carry TalesEffects.entangled. It runs
 * at the END phase of every fourth value of func_82737_E and scans the loaded entity list. Up to
 * 32 matching targets each get two particles on a ring at a random height.
 */
package fenverio.wizardry_tales.client;

import fenverio.wizardry_tales.registry.TalesEffects;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumParticleTypes;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class EntangledVisualHandler {
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.func_71410_x();
        // Stops while no world or player is loaded. The modulo check thins the effect: a value of
        // 100 spawns particles, while 101 to 103 spawn none.
        if (minecraft.field_71441_e == null || minecraft.field_71439_g == null || minecraft.field_71441_e.func_82737_E() % 4L != 0L) {
            return;
        }

        int vineState = Block.func_176210_f(Blocks.field_150395_bd.func_176223_P());
        int shownTargets = 0;

        for (Entity entity : minecraft.field_71441_e.field_72996_f) {
            if (!(entity instanceof EntityLivingBase) || entity.func_82150_aj()) {
                continue;
            }
            EntityLivingBase target = (EntityLivingBase) entity;
            if (!target.func_70644_a(TalesEffects.entangled)) {
                continue;
            }
            // Limit how many entangled entities get particles per pass
            if (shownTargets++ >= 32) {
                break;
            }

            // The ring radius scales with field_70130_N but never drops below 0.18. A value of 0.6
            // gives 0.27, while 0.3 gives 0.135, which is raised to 0.18.
            double radius = Math.max(0.18D, target.field_70130_N * 0.45D);
            for (int i = 0; i < 2; i++) {
                double angle = minecraft.field_71441_e.field_73012_v.nextDouble() * Math.PI * 2.0D;
                double spawnX = target.field_70165_t + Math.cos(angle) * radius;
                double spawnY = target.field_70163_u + (minecraft.field_71441_e.field_73012_v.nextDouble() * target.field_70131_O);
                double spawnZ = target.field_70161_v + Math.sin(angle) * radius;

                // The velocity reuses the spawn angle, so each particle drifts outward from the
                // ring and rises at 0.025.
                minecraft.field_71441_e.func_175688_a(EnumParticleTypes.BLOCK_CRACK,
                    spawnX,
                    spawnY,
                    spawnZ,
                    Math.cos(angle) * 0.015D,
                    0.025D,
                    Math.sin(angle) * 0.015D,
                    vineState);
            }
        }
    }
}
