/*
 * Speaks each chant word in chat as a player would and checks the world, entity data, the output
 * and the wand's mana afterwards. play() starts the host on first use and unlocks every feature
 * and hands over a full wand, so each test instance gets its own world with 700 mana. entity()
 * returns the newest loaded entity after running a line, and block() reads a block's registry path
 * at a position.
 */
package fenverio.wizardry_tales.chanting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import electroblob.wizardry.item.IManaStoringItem;

import host.Host;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.math.BlockPos;

import org.junit.Test;

/**
 * Each chant word, spoken in chat as a player would, with a wand full of mana (700).
 */
public class ChantWordsTest {
    private Host host;

    private String play(String... lines) {
        // JUnit builds a new instance for each test, so the host starts again for every test and
        // no state carries across.
        if (host == null) {
            host = Host.start();
            host.run("/chanting unlock everything", "/give ebwizardry:magic_wand");
        }
        return host.run(lines);
    }

    private int mana() {
        ItemStack wand = host.getPlayer().func_184614_ca();
        return ((IManaStoringItem) wand.func_77973_b()).getMana(wand);
    }

    private String block(int x, int y, int z) {
        return host.getWorld().func_180495_p(new BlockPos(x, y, z)).func_177230_c().getRegistryName().func_110623_a();
    }

    private EntityLivingBase entity(String line) {
        play(line);
        Entity last = host.getWorld().field_72996_f.get(host.getWorld().field_72996_f.size() - 1);
        return (EntityLivingBase) last;
    }

    @Test
    public void harvestReplantsRipeCropsOnlyAndChargesForThem() {
        String out = play("/setblock 2 64 0 wheat 7", "/tp 0.5 64 0.5 -90 40", "chant harvest", "/wait 2");
        // Ripe wheat goes back to age 0 and drops an item entity, and the charge is 2, leaving
        // 698.
        assertTrue(out, out.contains("minecraft:wheat[age=7] -> minecraft:wheat[age=0]") && out.contains("+ entity minecraft:item"));
        assertEquals(698, mana());
        // Wheat at age 3 is not ripe, so nothing is replanted and the mana stays at 698.
        out = play("/setblock 2 64 0 wheat 3", "chant harvest", "/wait 2");
        assertFalse(out, out.contains("-> minecraft:wheat[age=0]"));
        assertEquals(698, mana());
    }

    @Test
    public void growAgesCropsAndEntanglesTheMobLookedAt() {
        play("/setblock 2 64 0 wheat 0", "/tp 0.5 64 0.5 -90 40", "chant grow", "/wait 2");
        assertTrue(host.getWorld().func_180495_p(new BlockPos(2, 64, 0)).toString(), !host.getWorld().func_180495_p(new BlockPos(2, 64, 0)).toString().contains("age=0"));
        EntityLivingBase zombie = entity("/summon zombie 3 64 0.5");
        play("/tp 0.5 64 0.5 -90 0", "chant grow entity duration 3", "/wait 2");
        // The grow on the crop costs 2 and the entangle with duration 3 costs 6, leaving 692. The
        // effect's amplifier is 2, so the speed modifier is -0.3 × 3 = -0.9 on the multiplying
        // operation, which puts the zombie's speed under 0.1.
        assertEquals(2, zombie.func_70660_b(fenverio.wizardry_tales.registry.TalesEffects.entangled).func_76458_c());
        assertTrue(zombie.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e() < 0.1D);
        assertEquals(700 - 2 - 6, mana());
    }

    @Test
    public void illuminateLightsTheFaceLookedAtForItsDuration() {
        play("/tp 0.5 64 0.5 -90 40", "chant illuminate duration 1", "/wait 2");
        assertEquals("magic_light", block(2, 64, 0));
        // After duration 1 and 25 more ticks, the magic light has been removed again.
        play("/wait 25");
        assertEquals("air", block(2, 64, 0));
    }

    @Test
    public void reflectAndShieldPushProjectilesAwayUntilTheyExpire() {
        // One line chains both spells on the caster: reflect with its glow marker, and a shield.
        play("chant reflect glow duration 1", "chant shield lifetime 1", "/wait 2");
        NBTTagCompound data = host.getPlayer().getEntityData();
        assertTrue(data.func_74767_n("wizardry_tales_reflect_fx") && data.func_74764_b("wizardry_tales_shield_until"));
        play("/summon arrow 2 64.5 0.5");
        Entity arrow = host.getWorld().field_72996_f.get(host.getWorld().field_72996_f.size() - 1);
        play("/wait 1");
        // The arrow spawns at x 2 in front of the player, so a push away from the player shows as
        // x motion above 0.3 one tick later.
        assertTrue("pushed away along +x: " + arrow.field_70159_w, arrow.field_70159_w > 0.3D);
        play("/wait 25");
        // Both the reflect and shield keys are gone from the player data once their time runs out.
        assertFalse(data.func_74764_b("wizardry_tales_reflect_until") || data.func_74764_b("wizardry_tales_shield_until"));
    }

    @Test
    public void extinguishPutsOutFireNearby() {
        // Both fires lie within a couple of blocks of the player on different sides and heights,
        // and each must go out.
        String out = play("/setblock 2 64 2 fire", "/setblock -2 65 1 fire", "chant extinguish", "/wait 2");
        assertTrue(out, out.contains("block 2 64 2: minecraft:fire -> minecraft:air") && out.contains("block -2 65 1: minecraft:fire -> minecraft:air"));
    }

    @Test
    public void barricadeRaisesAWallOrACageThatGoAway() {
        // At pitch 30, size 1 raises a single iron bar at 2 65 0, one block above the face looked
        // at.
        play("/tp 0.5 64 0.5 -90 30", "chant barricade size 1 lifetime 1", "/wait 2");
        assertEquals("iron_bars", block(2, 65, 0));
        assertEquals(1, countBlocks("iron_bars"));
        // With the entity word the barricade becomes a cage around the zombie at x 6, with stone
        // brick above it at y 67 and bars at its side.
        play("/wait 25", "/summon zombie 6 64 0.5", "/tp 0.5 64 0.5 -90 0", "chant barricade entity lifetime 1", "/wait 2");
        assertEquals("stonebrick", block(5, 67, 0));
        assertEquals("iron_bars", block(6, 65, -1));
        play("/wait 25");
        // countBlocks scans a 17 × 8 × 17 box around the origin, so a zero here means every cage
        // block has gone.
        assertEquals(0, countBlocks("stonebrick") + countBlocks("iron_bars"));
    }

    private long countBlocks(String name) {
        long n = 0;
        for (int x = -8; x <= 8; x++) for (int y = 63; y <= 70; y++) for (int z = -8; z <= 8; z++) if (block(x, y, z).equals(name)) n++;
        return n;
    }

    @Test
    public void disarmTakesTheHeldItemBackLaterAndPausesSpawners() {
        EntityLivingBase zombie = entity("/summon zombie 3 64 0.5");
        // The zombie is given an item in its main hand so that disarm has something to take.
        zombie.func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(Items.field_151040_l));
        play("/tp 0.5 64 0.5 -90 0", "chant disarm entity duration 1", "/wait 2");
        assertTrue(zombie.func_184614_ca().func_190926_b());
        play("/wait 25");
        assertEquals(Items.field_151040_l, zombie.func_184614_ca().func_77973_b());
        play("/setblock 2 63 5 mob_spawner", "/tp 0.5 64 5.5 -90 40", "chant disarm block duration 1", "/wait 2");
        TileEntityMobSpawner spawner = (TileEntityMobSpawner) host.getWorld().func_175625_s(new BlockPos(2, 63, 5));
        // The spawner delay is raised well above 30000 so it does not spawn, and after the
        // duration it drops to 20 or less again.
        assertTrue(spawner.func_189515_b(new NBTTagCompound()).func_74765_d("Delay") > 30000);
        play("/wait 25");
        assertTrue(spawner.func_189515_b(new NBTTagCompound()).func_74765_d("Delay") <= 20);
    }

    @Test
    public void transformTakesTheFormsHealthAndFlightUntilItEnds() {
        // An unknown mob name is reported and charges nothing, leaving the full 700.
        String out = play("chant transform nosuchmob", "/wait 2");
        assertTrue(out, out.contains("Unknown mob: nosuchmob"));
        assertEquals(700, mana());
        play("chant transform bat duration 1", "/wait 2");
        // As a bat the player's max health becomes 6 and flight is turned on, and after the
        // duration both go back, with max health at 20.
        assertEquals(6D, host.getPlayer().func_110138_aP(), 0D);
        assertTrue(host.getPlayer().field_71075_bZ.field_75101_c && host.getPlayer().func_189652_ae());
        play("/wait 25");
        assertEquals(20D, host.getPlayer().func_110138_aP(), 0D);
        assertFalse(host.getPlayer().field_71075_bZ.field_75101_c || host.getPlayer().func_189652_ae());
    }

    @Test
    public void locateReportsPlayersMobsAndBiomes() {
        String out = play("/summon player 10 64 10 Alex", "/summon zombie 5 64 5", "chant locate player Alex", "chant locate mob zombie",
                "chant locate biome desert", "chant locate player", "/wait 2");
        assertTrue(out, out.contains("Located Alex at 10, 64, 10 in dimension 0."));
        assertTrue(out, out.contains("Located Zombie at 5, 64, 5"));
        assertTrue(out, out.contains("Located biome desert near"));
        assertTrue(out, out.contains("Use 'locate player <name>' or pair 'locate player' with shape area."));
        assertEquals(700 - 50 - 30 - 40, mana());
        // With the area shape a nameless player locate is accepted and finds Alex, who is one
        // block away.
        out = play("/tp 9 64 10 0 0", "chant area locate player", "/wait 25");
        assertTrue(out, out.contains("Located Alex"));
    }

    @Test
    public void stashOpensTheEnderChestOnlyWhenLinkedWithOpen() {
        // stash alone opens nothing, and paired with open it shows the chest screen and costs 5.
        assertFalse(play("chant stash", "/wait 2").contains("gui open"));
        assertTrue(play("chant open stash", "/wait 2").contains("gui open GuiChest"));
        assertEquals(695, mana());
    }

    @Test
    public void senseMarksOresAndChargesNothingWhenNothingIsFound() {
        // With no ore within range 3 nothing is charged, while one diamond ore in range draws
        // END_ROD markers and costs 5.
        play("chant sense range 3", "/wait 2");
        assertEquals(700, mana());
        String out = play("/setblock 2 64 -2 diamond_ore", "chant sense range 3", "/wait 10");
        assertTrue(out, out.contains("END_ROD"));
        assertEquals(695, mana());
    }
}
