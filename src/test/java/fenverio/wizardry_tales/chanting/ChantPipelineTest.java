/*
 * Checks the rules that hold between a chat line and the cast: the mana check, the power word,
 * targeting words, shapes and how modifier numbers set values and cost. Each test shares one fresh
 * Host, and mana() reads the held item as a mana-storing wand.
 */
package fenverio.wizardry_tales.chanting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fenverio.wizardry_tales.data.Tales;

import electroblob.wizardry.item.IManaStoringItem;

import host.Host;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;

import org.junit.Test;

/**
 * The rules between a chat line and ChantAdvancedPower: values, targeting, shapes, mana.
 */
public class ChantPipelineTest {
    private final Host host = Host.start();

    private String play(String... lines) {
        return host.run(lines);
    }

    private int mana() {
        ItemStack wand = host.getPlayer().func_184614_ca();
        return ((IManaStoringItem) wand.func_77973_b()).getMana(wand);
    }

    /**
     * The newest entity is last in the world's loaded list, so this returns whatever the previous
     * summon created.
     */
    private Entity last() {
        return host.getWorld().field_72996_f.get(host.getWorld().field_72996_f.size() - 1);
    }

    @Test
    public void chantsWithoutManaOrPowerWordDoNothing() {
        // No wand has been given, so the harvest chant finds no mana and the ripe wheat must stay
        // ripe.
        String out = play("/chanting unlock everything", "/setblock 2 64 0 wheat 7", "/tp 0.5 64 0.5 -90 40", "chant harvest", "/wait 2");
        assertFalse(out, out.contains("-> minecraft:wheat[age=0]"));
        // glow names no power, so the chant is refused with a message and no spell entity is
        // created.
        out = play("chant glow", "/wait 2");
        assertTrue(out, out.contains("[chat Steve] Your chant has no power word.") && !out.contains("spell_creator"));
        assertTrue(play("chant").contains("[chat Steve] Your chant has no power word."));
        // Creative mode casts without a wand, and the capital C shows the keyword is matched
        // regardless of case.
        out = play("/gamemode creative", "Chant harvest", "/wait 2");
        assertTrue(out, out.contains("-> minecraft:wheat[age=0]"));
        // The config flag is static and shared, so it is restored in finally to keep later tests
        // able to chant.
        Tales.chanting.chanting = false;
        try {
            assertTrue(play("chant harvest").contains("Chanting has been disabled."));
        } finally {
            Tales.chanting.chanting = true;
        }
        // The keyword only counts at the start of the line, so this passes through as ordinary
        // chat.
        assertTrue(play("hello chant").contains("<Steve> hello chant"));
    }

    @Test
    public void modifierNumbersSetValuesAndCost() {
        play("/chanting unlock everything", "/give ebwizardry:magic_wand", "/tp 0.5 64 0.5 -90 40", "chant illuminate potency 3 duration 1", "/wait 2");
        // From the 700 the wand starts with, potency 3 and duration 1 leave 697.
        assertEquals(697, mana());
        play("chant shield lifetime 2 size 4", "/wait 2");
        assertEquals(4, host.getPlayer().getEntityData().func_74762_e("wizardry_tales_shield_radius"));
        // The stored end time is 39 past the world time read after the two-tick wait.
        assertEquals(host.getWorld().func_82737_E() + 39, host.getPlayer().getEntityData().func_74763_f("wizardry_tales_shield_until"));
    }

    @Test
    public void targetingWordsPickTheTarget() {
        play("/chanting unlock everything", "/give ebwizardry:magic_wand", "/summon zombie 3 64 0.5");
        Entity zombie = last();
        // Yaw -90 faces +x, toward the zombie at x 3, so a chant with no targeting word lands on
        // it.
        play("/tp 0.5 64 0.5 -90 0", "chant reflect", "/wait 2");
        assertTrue("no targeting word: the mob looked at", zombie.getEntityData().func_74764_b("wizardry_tales_reflect_until"));
        play("chant shield me", "/wait 2");
        assertTrue("me: the caster", host.getPlayer().getEntityData().func_74764_b("wizardry_tales_shield_until"));
        assertFalse("me: not the mob looked at", zombie.getEntityData().func_74764_b("wizardry_tales_shield_until"));
        // Yaw 90 faces -x, where nothing stands, so the entity word finds no target and the spell
        // is not cast.
        play("/tp 0.5 64 0.5 90 0", "chant reflect entity", "/wait 2");
        assertFalse("entity word, nothing looked at: no spell", host.getPlayer().getEntityData().func_74764_b("wizardry_tales_reflect_until"));
        assertEquals(697, mana());
        play("chant reflect", "/wait 2");
        assertTrue("nothing looked at: the caster", host.getPlayer().getEntityData().func_74764_b("wizardry_tales_reflect_until"));
    }

    @Test
    public void zoneAppliesToEachBlockAroundTheHitAndChargesOnce() {
        play("/chanting unlock everything", "/give ebwizardry:magic_wand");
        // Six ripe crops fill x 3 and 4 across z -1 to 1, all within one block of the hit.
        for (int z = -1; z <= 1; z++) play("/setblock 3 64 " + z + " wheat 7", "/setblock 4 64 " + z + " wheat 7");
        String out = play("/tp 0.5 64 0.5 -90 30", "chant harvest zone size 1", "/wait 2");
        // Splitting with limit -1 keeps trailing empties, so the piece count minus one is exactly
        // the number of replanted crops.
        assertEquals(out, 6, out.split("-> minecraft:wheat\\[age=0]", -1).length - 1);
        // A zone hitting six crops still takes only 2 mana, the price of a single harvest.
        assertEquals(698, mana());
        play("/setblock 11 64 0 wheat 7", "/setblock 13 64 0 wheat 7");
        out = play("chant harvest zone size 100", "/wait 2");
        // Since the hit is at x 3 or 4, a radius clamped to 8 reaches x 11 but stops short of x
        // 13, while 100 would reach both.
        assertTrue("radius clamped to 8", out.contains("block 11 64 0: minecraft:wheat[age=7] -> minecraft:wheat[age=0]") && !out.contains("block 13 64 0"));
    }

    @Test
    public void areaCastsOnEveryCreatureWithinSize() {
        play("/chanting unlock everything", "/gamemode creative", "/summon zombie 2 64 0.5");
        Entity near = last();
        play("/summon zombie 8 64 0.5");
        Entity far = last();
        // The zombie at x 2 lies within size 3 and the one at x 8 does not, so only the near one
        // gets the reflect tag.
        play("chant area reflect size 3", "/wait 25");
        assertTrue(near.getEntityData().func_74764_b("wizardry_tales_reflect_until"));
        assertFalse(far.getEntityData().func_74764_b("wizardry_tales_reflect_until"));
    }
}
