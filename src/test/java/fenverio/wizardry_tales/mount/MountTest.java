/*
 * Exercises the witch brooms and the flying carpet through a Host. It covers placing each tier
 * from its item, riding at the tier's speed, climbing, diving, hovering and falling once left. It
 * also covers wear while ridden, the item dropped when hit, and the tier surviving a save and
 * reaching a client copy. Positions are exact because the Host world is flat with grass at y 63.
 * From 0.5 64 0.5 at pitch 60, a broom lands at 0.5 64.1 1.5.
 */
package fenverio.wizardry_tales.mount;

import static org.junit.Assert.*;

import fenverio.wizardry_tales.entity.mount.EntityFlyingCarpet;
import fenverio.wizardry_tales.entity.mount.EntityWitchBroom;
import fenverio.wizardry_tales.entity.mount.EntityWitchBroom.BroomTier;
import fenverio.wizardry_tales.registry.TalesItems;
import host.Host;
import java.util.ArrayList;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import org.junit.Test;

public class MountTest {
    private final Host h = Host.start();

    /**
     * Walks the whole entity list and keeps the last match, the newest entity of that class, or
     * null when there is none.
     */
    private <T> T last(Class<T> c) {
        T t = null;
        for (Entity e : h.getWorld().field_72996_f) if (c.isInstance(e)) t = c.cast(e);
        return t;
    }

    // "/give" then place from 0.5 64 0.5 on the grass ahead (the broom lands at 0.5 64.1 1.5) and ride it
    private EntityWitchBroom ride(String item) {
        // /interact mounts the broom because the look ray at pitch 60 crosses the broom just
        // placed.
        h.run("/give wizardry_tales:" + item, "/tp 0.5 64 0.5 0 60", "/use", "/interact");
        return last(EntityWitchBroom.class);
    }

    @Test
    public void eachBroomIsPlacedOnTheBlockLookedAtAndUsedUpInSurvival() {
        // Looking up at pitch -60 finds no block, so nothing is placed.
        h.run("/give wizardry_tales:iron_witch_broom", "/tp 0.5 64 0.5 0 -60", "/use");
        assertNull(last(EntityWitchBroom.class));
        for (BroomTier t : BroomTier.values()) {
            String out = h.run("/give wizardry_tales:" + t.itemName, "/tp 0.5 64 0.5 0 60", "/use");
            EntityWitchBroom b = last(EntityWitchBroom.class);
            assertEquals(out, t, b.getBroomTier());
            assertArrayEquals(new double[]{0.5, 64.1, 1.5}, new double[]{b.field_70165_t, b.field_70163_u, b.field_70161_v}, 1e-9);
            assertTrue(h.getPlayer().func_184614_ca().func_190926_b());
        }
        // In creative the item stays in hand, and two uses add two brooms on the same spot; with
        // one broom per tier placed earlier, the box around the player holds 6.
        h.run("/gamemode creative", "/give wizardry_tales:golden_witch_broom", "/use", "/use");
        assertEquals(6, h.getWorld().func_72872_a(EntityWitchBroom.class, h.getPlayer().func_174813_aQ().func_72314_b(2, 2, 2)).size());
        assertEquals(TalesItems.golden_witch_broom, h.getPlayer().func_184614_ca().func_77973_b());
    }

    @Test
    public void riddenBroomFliesAtItsTierSpeedClimbsDivesHoversAndFallsWhenLeft() {
        for (BroomTier t : BroomTier.values()) {
            EntityWitchBroom b = ride(t.itemName);
            // A /tp with a yaw keeps the rider mounted. Pitch 0 faces +z, so the first tick moves
            // z by exactly the tier's speed.
            h.run("/tp 0.5 64 0.5 0 0", "/input 1 0", "/wait 1");
            assertEquals(t.speed, b.field_70161_v - 1.5, 1e-9);
            h.run("/wait 15");
            // Sixteen ticks in, the step over the last tick has reached maxSpeed, and level flight
            // keeps the height at 64.1.
            assertEquals(t.maxSpeed, b.field_70161_v - b.field_70166_s, 1e-9);
            assertEquals(64.1, b.field_70163_u, 1e-9);
            // A /tp without yaw dismounts before the next tier is placed.
            h.run("/input 0 0", "/tp 0.5 64 0.5");
        }
        EntityWitchBroom b = ride("wooden_witch_broom");
        // Pitch -45 makes the broom climb past y 70 in 20 ticks; pitch 45 then makes it sink.
        h.run("/tp 0.5 64 0.5 90 -45", "/input 1 0", "/wait 20");
        assertTrue(b.field_70181_x > 0 && b.field_70163_u > 70);
        double y = b.field_70163_u;
        h.run("/tp 0.5 64 0.5 90 45", "/wait 30");
        assertTrue(b.field_70181_x < 0 && b.field_70163_u < y);
        // With input released and 150 ticks to slow, the broom hovers, showing no motion and no
        // height change over one tick.
        h.run("/input 0 0", "/wait 150");
        y = b.field_70163_u;
        h.run("/wait 1");
        assertEquals(0, b.field_70159_w + b.field_70181_x + b.field_70179_y, 0);
        assertEquals(y, b.field_70163_u, 0);
        // The /tp without yaw dismounts the player, and the broom, left alone, falls.
        h.run("/tp 0.5 64 0.5", "/wait 5");
        assertFalse(b.func_184207_aI());
        assertTrue(b.field_70181_x < 0 && b.field_70163_u < y);
    }

    @Test
    public void broomKeepsItsTierThroughASaveAndOnTheClient() {
        EntityWitchBroom b = ride("golden_witch_broom");
        EntityWitchBroom loaded = new EntityWitchBroom(h.getWorld());
        loaded.func_70020_e(b.func_189511_e(new NBTTagCompound()));
        assertEquals(BroomTier.GOLDEN, loaded.getBroomTier());
        // the client's copy takes the synced data, as its spawn packet gives it, and is ridden there
        WorldClient client = h.getMinecraft().field_71441_e;
        EntityWitchBroom c = new EntityWitchBroom(client);
        // Copying the watched data reproduces what a spawn packet gives the client. The client
        // copy therefore learns its tier only from that data, shown by its golden speed and the
        // counted VILLAGER_HAPPY particle.
        c.func_184212_Q().func_187218_a(b.func_184212_Q().func_187231_c());
        c.func_70012_b(0.5, 64.1, 1.5, 0, 0);
        client.func_72838_d(c);
        h.getPlayer().func_184220_m(c);
        String out = h.run("/tp 0.5 64 0.5 0 0", "/input 1 0", "/wait 1");
        assertTrue(out, out.contains("VILLAGER_HAPPY=1"));
        assertEquals(BroomTier.GOLDEN.speed, c.field_70161_v - 1.5, 1e-9);
    }

    @Test
    public void diamondBroomWearsWhileRiddenAndBreaksWithItsMessage() {
        EntityWitchBroom b = ride("diamond_witch_broom");
        // 100 ticks of riding wear 5 of the 1500 points, one per 20 ticks.
        h.run("/wait 100");
        assertEquals(1495, b.getDurability());
        // With 1 point left, the broom breaks within 20 ticks, sends its chat message, leaves the
        // world and unseats the player.
        b.setDurability(1, 1500);
        String out = h.run("/wait 20");
        assertTrue(out, out.contains("[chat Steve] Your Diamond Witch's Broom has broken!"));
        assertFalse(h.getWorld().field_72996_f.contains(b));
        assertFalse(h.getPlayer().func_184218_aH());
    }

    @Test
    public void hitBroomDropsItsItemWithTheDurabilityLeftAndPlacesItBack() {
        ride("diamond_witch_broom");
        // The plain /tp dismounts, and the second one restores pitch 60 so /attack aims at the
        // broom.
        h.run("/wait 100", "/tp 0.5 64 0.5", "/tp 0.5 64 0.5 0 60", "/attack");
        ItemStack s = last(EntityItem.class).func_92059_d();
        assertEquals("{BroomDurability:1495,BroomMaxDurability:1500}", s.func_77978_p().toString());
        ArrayList<String> tip = new ArrayList<String>();
        s.func_77973_b().func_77624_a(s, h.getWorld(), tip, null);
        assertTrue(tip.toString(), tip.contains("\u00a77Durability: \u00a7f1495/1500"));
        // Item damage is the wear, 1500 - 1495 = 5, and the bar shows 5 / 1500.
        assertEquals(5, s.func_77952_i());
        assertTrue(s.func_77973_b().showDurabilityBar(s));
        assertEquals(5 / 1500.0, s.func_77973_b().getDurabilityForDisplay(s), 1e-9);
        h.getPlayer().func_184611_a(EnumHand.MAIN_HAND, s);
        h.run("/use");
        // Placing the dropped item again gives a broom with the stored 1495.
        assertEquals(1495, last(EntityWitchBroom.class).getDurability());
    }

    @Test
    public void flyingCarpetIsPlacedRiddenSteeredAndDroppedWhenHit() {
        h.run("/give wizardry_tales:flying_carpet", "/tp 0.5 64 0.5 0 60", "/use", "/interact");
        EntityFlyingCarpet c = last(EntityFlyingCarpet.class);
        assertSame(c, h.getPlayer().func_184187_bx());
        assertTrue(h.getPlayer().func_184614_ca().func_190926_b());
        // Yaw -90 faces +x. Three ticks of input, then 100 of coasting, carry the carpet from x
        // 0.5 to about 9.76 while y and z stay put.
        h.run("/tp 0.5 64 0.5 -90 0", "/input 1 0", "/wait 3", "/input 0 0", "/wait 100");
        assertArrayEquals(new double[]{9.76, 64.1, 1.5}, new double[]{c.field_70165_t, c.field_70163_u, c.field_70161_v}, 0.01);
        // Dismount first, then look down from x 6 at the carpet ahead so /attack hits it.
        h.run("/tp 6 64 1.5", "/tp 6 64 1.5 -90 20", "/attack");
        assertTrue(c.field_70128_L);
        assertEquals(TalesItems.flying_carpet, last(EntityItem.class).func_92059_d().func_77973_b());
    }
}
