/*
 * Loads Phasing.SHADER and hides the in-block overlay while the local player has
 * TalesEffects.phasing. A tick handler is registered once through registerTickHandler. It compares
 * the effect against wasPhasing and acts only when the state changes. ownsPhasingShader records
 * whether this class loaded the shader, so only that load is undone later.
 */
package fenverio.wizardry_tales.client;

import fenverio.wizardry_tales.registry.TalesEffects;
import fenverio.wizardry_tales.spells.list.Phasing;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderBlockOverlayEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

@Mod.EventBusSubscriber(modid = "wizardry_tales", value = Side.CLIENT)
public final class PhasingViewHandler {
    private static boolean wasPhasing;
    /**
     * Set only after this class's own func_175069_a call succeeds. The func_181022_b calls are
     * skipped whenever this flag is false.
     */
    private static boolean ownsPhasingShader;
    private static boolean tickHandlerRegistered;

    private PhasingViewHandler() {}

    /**
     * The flag stops repeated calls from adding a second handler, which would run updateClientTick
     * twice per tick.
     */
    public static void registerTickHandler() {
        if (!tickHandlerRegistered) {
            FMLCommonHandler.instance().bus().register(new ClientTickHandler());
            tickHandlerRegistered = true;
        }
    }

    private static void updateClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft minecraft = Minecraft.func_71410_x();
        // With no world or player, any owned shader is dropped and wasPhasing is reset. Phasing in
        // the next world then counts as a fresh transition.
        if (minecraft.field_71441_e == null || minecraft.field_71439_g == null) {
            if (ownsPhasingShader && minecraft.field_71460_t != null) {
                minecraft.field_71460_t.func_181022_b();
                ownsPhasingShader = false;
            }
            wasPhasing = false;
            return;
        }

        boolean phasing = minecraft.field_71439_g.func_70644_a(TalesEffects.phasing);
        if (phasing != wasPhasing) {
            wasPhasing = phasing;
            if (phasing) {
                try {
                    // Loads the shader only when func_147702_a reports false, so an already active
                    // shader is left in place. A thrown exception clears ownership.
                    if (minecraft.field_71460_t != null && !minecraft.field_71460_t.func_147702_a()) {
                        minecraft.field_71460_t.func_175069_a(Phasing.SHADER);
                        ownsPhasingShader = true;
                    }
                } catch (Exception ignored) {
                    ownsPhasingShader = false;
                }
            } else if (ownsPhasingShader && minecraft.field_71460_t != null) {
                minecraft.field_71460_t.func_181022_b();
                ownsPhasingShader = false;
            }
            // Runs on every transition, both entering and leaving phasing.
            if (minecraft.field_71438_f != null) {
                minecraft.field_71438_f.func_72712_a();
            }
        }
    }

    @SubscribeEvent
    public static void onBlockOverlay(RenderBlockOverlayEvent event) {
        // Cancels only BLOCK overlays, and only while the event's player has the phasing effect.
        if (event.getOverlayType() == RenderBlockOverlayEvent.OverlayType.BLOCK
            && event.getPlayer() != null
            && event.getPlayer().func_70644_a(TalesEffects.phasing)) {
            event.setCanceled(true);
        }
    }

    private static final class ClientTickHandler {
        @SubscribeEvent
        public void onClientTick(TickEvent.ClientTickEvent event) {
            updateClientTick(event);
        }
    }
}
