/*
 * Checks the Chanting Codex: which features start unlocked, the /chanting unlock, lock, enable and
 * disable commands, challenge unlocks earned by chanting, and powers disabled by config. The
 * config fields are static and shared between tests, so start() resets them before each host
 * starts, and the client side is queried through isUnlocked and isClientPowerDisabled.
 */
package fenverio.wizardry_tales.chanting;

import static fenverio.wizardry_tales.chanting.ChantingCodex.isUnlocked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fenverio.wizardry_tales.data.Tales;

import host.Host;

import org.junit.Before;
import org.junit.Test;

public class ChantingCodexTest {
    private Host host;

    @Before
    public void start() {
        // These are reset here because other tests change them, and a leftover disabled power or
        // keyword would break the checks below.
        Tales.chanting.chanting = true;
        Tales.chanting.disabledPowers = new String[0];
        Tales.chanting.keyword = "chant";
        host = Host.start();
        // A second Host.start() logs in before the network's client player is the new Steve, so the
        // login sync is dropped; sync again so the client state is this player's.
        ChantingCodex.sync(host.getPlayer());
    }

    private void assertSays(String expected, String... lines) {
        String out = host.run(lines);
        assertTrue(out, out.contains(expected));
    }

    @Test
    public void startersAreOpenAndTheRestWaits() {
        // Harvest, Me and Duration are among the 8 starters out of 27 features, and Shield is not
        // one of them.
        assertTrue(isUnlocked("powers.harvest") && isUnlocked("shapes.me") && isUnlocked("modifiers.duration"));
        assertFalse(isUnlocked("powers.shield"));
        assertEquals(8, ChantingCodex.unlockedCount());
        assertEquals(27, ChantingCodex.featureCount());
        assertSays("[chat Steve] You have not unlocked Shield in the Chanting Codex.", "chant shield me");
    }

    @Test
    public void unlockLockAndExplicitLockBeatsCreative() {
        // An unlock reaches the client at once, so isUnlocked sees it on the next line.
        assertSays("[chat Steve] Chanting Codex: Shield unlocked.", "/chanting unlock powers.shield");
        assertTrue(isUnlocked("powers.shield"));
        assertSays("+ entity", "chant shield");
        // A feature can be named without its group prefix, so "me" finds shapes.me.
        assertSays("[chat Steve] Chanting Codex: Me locked.", "/chanting lock me");
        assertFalse(isUnlocked("shapes.me"));
        host.run("/gamemode creative");
        // Creative mode lets an unlocked-by-default power like transform through, but the Me shape
        // locked by command stays refused.
        assertSays("+ entity", "chant transform pig");
        assertSays("[chat Steve] Me is locked in the Chanting Codex.", "chant grow me");
        assertSays("Unknown chanting feature: nothing", "/chanting unlock nothing");
        // An unknown feature name is reported, and extra arguments fall back to the usage line.
        assertSays("Usage: /chanting", "/chanting lock me twice");
    }

    @Test
    public void everything() {
        host.run("/chanting lock everything");
        assertEquals(0, ChantingCodex.unlockedCount());
        assertSays("Harvest is locked", "chant harvest");
        assertSays("Chanting Codex: all features unlocked.", "/chanting unlock everything");
        assertEquals(ChantingCodex.featureCount(), ChantingCodex.unlockedCount());
        assertSays("+ entity", "chant resurrect");
    }

    @Test
    public void chantsMeetChallengesButNotExplicitLocks() {
        // Size is locked first, then two chants are made so that the third completes the
        // three-chant challenge.
        host.run("/chanting lock modifiers.size", "chant grow", "chant grow");
        assertFalse(isUnlocked("shapes.area"));
        String out = host.run("chant grow");
        assertTrue(out, out.contains("Chanting Codex: Area unlocked! (challenge: Novice Chanter - Complete 3 chants.)"));
        // The challenge unlocks Area but skips Size, because an explicit lock outranks a challenge
        // reward.
        assertFalse(out, out.contains("Size unlocked"));
        assertTrue(isUnlocked("shapes.area"));
        assertFalse(isUnlocked("modifiers.size"));
        out = host.run("chant harvest area");
        // Area is already open, so this chant casts without announcing the unlock again.
        assertTrue(out, out.contains("+ entity") && !out.contains("Area unlocked"));
        assertSays("Extinguish unlocked!", "chant grow");
    }

    @Test
    public void disabledPowersAreRefusedAndSynced() {
        // The power name is matched regardless of case, and the disabled state is synced to the
        // client.
        assertSays("Chanting power Harvest disabled.", "/chanting disable HARVEST");
        assertTrue(ChantingCodex.isClientPowerDisabled("powers.harvest"));
        host.run("/chanting unlock everything");
        // Unlocking everything does not lift a disabled power.
        assertSays("The power Harvest has been disabled.", "chant harvest block");
        // Powers disabled through config are refused the same way as those disabled by command.
        Tales.chanting.disabledPowers = new String[] {"Grow"};
        assertSays("The power Grow has been disabled.", "chant grow");
        // "enable everything" clears the command-disabled list and the client copy with it.
        host.run("/chanting enable everything");
        assertFalse(ChantingCodex.isClientPowerDisabled("powers.harvest"));
        assertSays("+ entity", "chant grow");
    }
}
