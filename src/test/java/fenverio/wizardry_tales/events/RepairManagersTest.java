/*
 * Drives the fortify block, restore and resurrect chants through a console Host and checks the
 * world, the printed output and the wand's mana. JUnit builds a fresh instance, and so a fresh
 * Host, for each test. play() first unlocks every chant and gives a full wand, then runs its own
 * lines. mana() reads the "mana" tag of the held item, which /give fills to 700.
 */
package fenverio.wizardry_tales.events;

import static org.junit.Assert.*;

import host.Host;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;

import org.junit.Test;

public class RepairManagersTest {
    private final Host h = Host.start();

    private String play(String... lines) {
        h.run("/chanting unlock everything", "/give ebwizardry:magic_wand");
        return h.run(lines);
    }

    private int mana() { return h.getPlayer().func_184614_ca().func_77978_p().func_74762_e("mana"); }

    private boolean air(int x, int y, int z) { return h.getWorld().func_175623_d(new BlockPos(x, y, z)); }

    private EntityLivingBase mob(String name) {
        // Returns the first listed entity with that custom name, or null when there is none; the
        // resurrect test relies on that null to show Far stays gone.
        for (Entity e : h.getWorld().field_72996_f) if (!e.field_70128_L && name.equals(e.func_70005_c_())) return (EntityLivingBase) e;
        return null;
    }

    @Test
    public void fortifiedBlockSurvivesExplosionsUntilItExpires() {
        // Looking down from 0.5 64 0.5 at pitch 60 the ray hits the grass at 0 63 1.
        String out = play("/tp 0.5 64 0.5 0 60", "chant fortify block duration 1", "/wait 2", "/tp 20.5 64 20.5", "/explode 0.5 63.5 1.5 3");
        // The fortified block at 0 63 1 survives while its neighbours in the same blast are
        // cleared, which shows the blast did reach it.
        assertFalse(out, air(0, 63, 1));
        assertTrue(out, air(0, 63, 2) && air(1, 63, 1));
        // After twenty more ticks the fortification has lapsed, so the same blast now clears the
        // block.
        out = h.run("/wait 20", "/explode 0.5 63.5 1.5 3");
        assertTrue(out, air(0, 63, 1));
    }

    @Test
    public void restorePutsBackNearbyBlocksLowestFirstAFewATick() {
        h.run("/setblock 5 64 5 minecraft:chest");
        TileEntityChest chest = (TileEntityChest) h.getWorld().func_175625_s(new BlockPos(5, 64, 5));
        // Filling slot 3 lets the test check that restore brings back a container's contents as
        // well as its block.
        chest.func_70299_a(3, new ItemStack(Items.field_151045_i, 7));
        // The chant is cast from the far corner, away from the crater, to get the refusal first.
        String out = play("/explode 5.5 64.5 5.5 2", "/tp -20.5 64 -20.5 0 0", "chant restore", "/wait 2");
        assertTrue(out, air(5, 64, 5) && out.contains("There is nothing to restore nearby."));
        assertTrue("emptied, so nothing drops", chest.func_70301_a(3).func_190926_b());
        // A refused chant costs nothing, so the full 700 remains.
        assertEquals(700, mana());
        h.run("/tp 5.5 64 -1.5 0 0", "chant restore");
        out = h.run("/wait 1");
        // Pulls N out of "Restoring N blocks"; restoring costs one mana per block, so 700 - N must
        // remain.
        int n = Integer.parseInt(out.replaceAll("(?s).*Restoring (\\d+) blocks.*", "$1"));
        assertEquals(700 - n, mana());
        // Splitting on "\nblock " yields one piece more than there are block lines, so 4 blocks
        // are placed on the first tick.
        assertEquals(out, 4, out.split("\nblock ").length - 1);
        out += h.run("/wait 40");
        assertTrue(out, out.contains("block 5 64 5: minecraft:air -> minecraft:chest"));
        String[] placed = out.split("\nblock ");
        // Each piece starts "x y z: ...", so index 1 is y, and no piece may have a lower y than
        // the one before it; piece 0 is the text before the first block line. The compare is on
        // strings, which orders correctly only while every y has the same number of digits.
        for (int i = 2; i < placed.length; i++) assertTrue(out, placed[i - 1].split(" ")[1].compareTo(placed[i].split(" ")[1]) <= 0);
        ItemStack back = ((TileEntityChest) h.getWorld().func_175625_s(new BlockPos(5, 64, 5))).func_70301_a(3);
        assertEquals(Items.field_151045_i, back.func_77973_b());
        assertEquals(7, back.func_190916_E());
        assertEquals(Blocks.field_150349_c, h.getWorld().func_180495_p(new BlockPos(5, 63, 4)).func_177230_c());
    }

    @Test
    public void resurrectBringsBackTheLatestNearbyDeath() {
        String out = play("/tp 0.5 64 0.5 0 0", "chant resurrect", "/wait 2", "/summon minecraft:zombie 0.5 64 3.5 A",
                "/summon minecraft:zombie 2.5 64 3.5 B", "/summon minecraft:zombie 0.5 64 22.5 Far");
        assertTrue(out, out.contains("Nothing has died nearby to resurrect."));
        // A gets an item so the test can see equipment come back; deaths then go B, A, Far, and
        // Far dies last but far away, so the latest nearby death is A.
        mob("A").func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151040_l));
        mob("B").func_174812_G();
        mob("A").func_174812_G();
        mob("Far").func_174812_G();
        // 25 ticks outlast the 20-tick death animation.
        out = h.run("/wait 25", "chant resurrect", "/wait 2");
        assertTrue(out, out.contains("Resurrected A."));
        EntityLivingBase a = mob("A");
        assertEquals(20F, a.func_110143_aJ(), 0F);
        assertEquals(Items.field_151040_l, a.func_184614_ca().func_77973_b());
        // Resurrection costs 20: 700 - 20 = 680.
        assertEquals(680, mana());
        // Each death is used once: the next chant brings back B, and a third finds nothing.
        out = h.run("chant resurrect", "/wait 2");
        assertTrue(out, out.contains("Resurrected B."));
        out = h.run("chant resurrect", "/wait 2");
        assertTrue(out, out.contains("Nothing has died nearby to resurrect."));
        assertNull(mob("Far"));
    }
}
