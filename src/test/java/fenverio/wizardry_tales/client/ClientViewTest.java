/*
 * Checks what the client shows for the mod's spells by posting render events and reading the
 * host's tick output. drawnFor() posts a living-render event and returns the entity drawn in its
 * place when the event is canceled, using the render manager's drawn list. overlayCanceled()
 * reports whether a block-overlay event was canceled. Each test starts its own host, and CREATIVE
 * unlocks every feature and casts in creative mode.
 */
package fenverio.wizardry_tales.client;

import static org.junit.Assert.*;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import fenverio.wizardry_tales.data.PacketMagic;
import fenverio.wizardry_tales.data.packets.PacketDisguise;
import fenverio.wizardry_tales.registry.TalesEffects;
import fenverio.wizardry_tales.spells.list.Phasing;

import host.Host;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldEventListener;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderBlockOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.Test;

public class ClientViewTest {
    private static final String[] CREATIVE = {"/chanting unlock everything", "/gamemode creative"};

    /**
     * Posts RenderLivingEvent.Pre as the renderer would: what was drawn instead, or null when not canceled.
     */
    private static Entity drawnFor(EntityLivingBase e) {
        List<Entity> drawn = Minecraft.func_71410_x().func_175598_ae().drawn;
        // The list is cleared first so that index 0 is the entity drawn for this event alone.
        drawn.clear();
        return MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<EntityLivingBase>(e, null, 1F, 1, 2, 3)) ? drawn.get(0) : null;
    }

    private static boolean overlayCanceled(Minecraft mc, RenderBlockOverlayEvent.OverlayType type) {
        return MinecraftForge.EVENT_BUS.post(new RenderBlockOverlayEvent(mc.field_71439_g, 1F, type, null, new BlockPos(0, 64, 0)));
    }

    @Test
    public void senseMarksEachFoundBlockForTheGlowTime() {
        Host h = Host.start();
        final Set<BlockPos> marked = new HashSet<BlockPos>();
        // The listener records where each END_ROD particle spawns, so the test can check the
        // marked positions, not just the count.
        h.getWorld().func_72954_a(new IWorldEventListener() {
            public void func_184376_a(World w, BlockPos p, IBlockState o, IBlockState n, int f) {}
            public void func_180442_a(int id, boolean r, double x, double y, double z, double a, double b, double c, int... p) {
                if (id == EnumParticleTypes.END_ROD.func_179348_c()) marked.add(new BlockPos(x, y, z));
            }
            public void func_72703_a(Entity e) {}
            public void func_72709_b(Entity e) {}
        });
        h.run(CREATIVE);
        // 10 s of glow: a marker at each ore every 5 ticks, 40 each.
        String out = h.run("/setblock 2 60 2 diamond_ore", "/setblock -3 58 1 diamond_ore", "chant sense", "/wait 205");
        // Within 205 ticks each of the two ores gets 40 markers, 80 in all, and after another 100
        // ticks no markers appear.
        assertTrue(out, out.endsWith("particles: END_ROD=80\n"));
        assertEquals(new HashSet<BlockPos>(Arrays.asList(new BlockPos(2, 60, 2), new BlockPos(-3, 58, 1))), marked);
        out = h.run("/wait 100");
        assertFalse(out, out.contains("END_ROD"));
    }

    @Test
    public void transformKeepsTheFormUntilItEndsThenRestoresTheSize() {
        Host h = Host.start();
        EntityPlayerSP sp = h.getMinecraft().field_71439_g;
        h.run(CREATIVE);
        h.run("chant transform zombie", "/wait 5");
        // The player's size is changed by hand mid-form so that the restore at the end can be seen
        // to put back 0.6 by 1.8.
        sp.field_70130_N = 0.3F;
        sp.field_70131_O = 0.9F;
        h.run("/wait 190");
        // At 195 ticks both the client player and the server player still draw as a zombie, and by
        // 210 ticks the form has ended and nothing is drawn in their place.
        assertTrue(drawnFor(sp) instanceof EntityZombie);
        assertTrue(drawnFor(h.getPlayer()) instanceof EntityZombie);
        h.run("/wait 15");
        assertNull(drawnFor(sp));
        assertEquals(0.6F, sp.field_70130_N, 0F);
        assertEquals(1.8F, sp.field_70131_O, 0F);
    }

    @Test
    public void disguiseDrawsThatPlayerInTheEntitysPlace() {
        Host h = Host.start();
        h.run("/summon zombie 3 64 0");
        List<Entity> all = h.getWorld().field_72996_f;
        EntityLivingBase zombie = (EntityLivingBase) all.get(all.size() - 1);
        UUID id = UUID.randomUUID();
        // The packet goes through the mod's network, and the zombie is then drawn as another
        // player standing at its own x of 3.
        PacketMagic.network.sendToAll(new PacketDisguise(zombie.func_145782_y(), id, "Alex", new Property("textures", "skin", "sig")));
        Entity drawn = drawnFor(zombie);
        assertTrue(drawn instanceof EntityOtherPlayerMP);
        assertEquals(3, drawn.field_70165_t, 0);
        // The drawn player's profile carries the id and name from the packet, with the textures
        // property's value and signature as sent.
        GameProfile profile = ((EntityOtherPlayerMP) drawn).func_146103_bH();
        assertEquals(id, profile.getId());
        assertEquals("Alex", profile.getName());
        Property skin = profile.getProperties().get("textures").iterator().next();
        assertEquals("skin", skin.getValue());
        assertEquals("sig", skin.getSignature());
    }

    @Test
    public void entangledCreatureShowsVineCracksEachFourthTick() {
        Host h = Host.start();
        h.run(CREATIVE);
        h.run("/summon zombie 3 64 0.5", "/tp 0.5 64 0.5 -90 0", "chant grow entity", "/wait 5");
        List<Entity> all = h.getWorld().field_72996_f;
        assertTrue(((EntityLivingBase) all.get(all.size() - 1)).func_70644_a(TalesEffects.entangled));
        int sprays = 0;
        for (int i = 0; i < 8; i++) {
            boolean sprayed = h.run("/wait 1").contains("particles: BLOCK_CRACK=2\n");
            // Over eight one-tick steps, crack particles appear only on ticks where the client
            // world time is divisible by 4, so exactly 2 sprays are seen.
            assertEquals(h.getMinecraft().field_71441_e.func_82737_E() % 4 == 0, sprayed);
            if (sprayed) sprays++;
        }
        assertEquals(2, sprays);
    }

    @Test
    public void phasingLoadsItsShaderAndHidesTheBlockOverlayWhileItLasts() {
        Host h = Host.start();
        Minecraft mc = h.getMinecraft();
        // The /effect duration is in seconds, so 10 gives 200 ticks, and one tick is enough for
        // the shader to load.
        h.run("/effect wizardry_tales:phasing 10", "/wait 1");
        assertEquals(Phasing.SHADER, mc.field_71460_t.getShader());
        assertTrue(overlayCanceled(mc, RenderBlockOverlayEvent.OverlayType.BLOCK));
        // Only the block overlay is hidden while phasing, and the fire overlay still shows.
        assertFalse(overlayCanceled(mc, RenderBlockOverlayEvent.OverlayType.FIRE));
        // After 200 more ticks the effect has worn off, so the shader is unloaded and the block
        // overlay shows again.
        h.run("/wait 200");
        assertNull(mc.field_71460_t.getShader());
        assertFalse(overlayCanceled(mc, RenderBlockOverlayEvent.OverlayType.BLOCK));
    }
}
