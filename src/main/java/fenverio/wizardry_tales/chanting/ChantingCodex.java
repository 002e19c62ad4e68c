/*
 * The Chanting Codex: every chant word the mod knows, sorted into six categories, and which of
 * them each player may use. A feature is usable when it is not explicitly locked and is unlocked
 * (by /chanting unlock), its challenge is met (starters need 0 chants), or the player is in
 * creative. The per-player state lives in the player's persisted NBT: unlocked and
 * locked ids as comma-separated strings plus the count of completed chants. sync sends it to the
 * client, which keeps it in static fields for GuiChantingCodex.
 */
package fenverio.wizardry_tales.chanting;

import fenverio.wizardry_tales.data.PacketMagic;
import fenverio.wizardry_tales.data.Tales;
import fenverio.wizardry_tales.data.packets.PacketSyncChantingCodex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.TextComponentString;

/**
 * The server-side checks and the client's synced copy share this one static class: the server-side
 * methods read a player's NBT, while isUnlocked and the counters below read only the static fields
 * that applyClientState fills.
 */
public final class ChantingCodex {
    /**
     * Each feature's id starts with its category's constant name in lower case, so renaming a
     * constant changes ids already saved in players' unlocked and locked lists.
     */
    public enum Category {
        POWERS("Powers"), SHAPES("Shapes"), TARGETS("Targets"), MODIFIERS("Modifiers"), EFFECTS("Effects"), LINKS("Links");
        public final String title;
        Category(String title) { this.title = title; }
    }

    /**
     * What unlocks a feature: a number of completed chants (0 = open from the start).
     */
    public static final class Challenge {
        public final String title;
        public final String requirement;
        public final int chants;

        Challenge(int chants) {
            this.chants = chants;
            // The title follows the threshold: 0 gives "Starter", 5 "Novice Chanter", 12 "Adept
            // Chanter", 20 "Seasoned Chanter" and 35 or 50 "Master Chanter".
            title = chants == 0 ? "Starter" : chants <= 5 ? "Novice Chanter" : chants <= 15 ? "Adept Chanter"
                    : chants <= 30 ? "Seasoned Chanter" : "Master Chanter";
            requirement = chants == 0 ? "Open from the start." : "Complete " + chants + " chants.";
        }
    }

    public static final class Feature {
        public final String id;
        /**
         * The word a chant says, e.g. "harvest" for powers.harvest.
         */
        public final String word;
        public final String name;
        public final Category category;
        public final String description;
        public final String usefulness;
        public final Challenge challenge;
        public final String example;

        /**
         * The word must be non-empty because name reads its first character; for POWERS and
         * "harvest" the id is "powers.harvest" and the name "Harvest".
         */
        Feature(Category category, String word, int chants, String description, String usefulness, String example) {
            this.category = category;
            this.word = word;
            this.id = category.name().toLowerCase(Locale.ROOT) + "." + word;
            this.name = Character.toUpperCase(word.charAt(0)) + word.substring(1);
            this.description = description;
            this.usefulness = usefulness;
            this.challenge = new Challenge(chants);
            this.example = example;
        }
    }

    /**
     * The codex keeps its state in this compound inside Forge's persisted player tag, which Forge
     * carries over when the player respawns.
     */
    private static final String KEY = "wizardry_tales_codex";
    /**
     * Insertion order is kept, so getAllFeatures, getFeatures, sync and the byWord search all
     * follow the order of the add calls below.
     */
    private static final Map<String, Feature> FEATURES = new LinkedHashMap<String, Feature>();

    static {
        Category p = Category.POWERS;
        // A feature's chant count is the exact total at which chantCompleted announces it, and the
        // count at or above which challengeMet lets it be used.
        add(p, "harvest", 0, "Picks a fully grown crop at the block you look at (or just above or below it) and replants it.", "Gathers a field without breaking a single seed.", "chant harvest block");
        add(p, "grow", 0, "Makes the plant you look at grow a step; aimed at a creature, vines entangle it instead.", "Speeds up farms and holds a foe in place.", "chant grow block");
        add(p, "illuminate", 0, "Places a magic light against the block you look at for the duration.", "Lights caves and paths without torches.", "chant illuminate block duration 30");
        add(p, "reflect", 12, "Raises a reflecting field of radius size around the target (or you) for the duration.", "Sends arrows and other projectiles back.", "chant reflect me size 4 duration 20");
        add(p, "extinguish", 5, "Puts out burning creatures and fire blocks around the spell.", "Saves you, your friends and your house from fire.", "chant extinguish block size 4");
        add(p, "shield", 10, "Raises a protective field around the target (or you) for the lifetime; costs double.", "Keeps attackers at bay while you work.", "chant shield me lifetime 30");
        add(p, "barricade", 15, "Raises a temporary wall at the block you look at, or cages the creature you aim at.", "Blocks a passage or traps a mob for a while.", "chant barricade block size 3");
        add(p, "fortify", 20, "Makes the block you look at immune to explosions for the duration (block targeting only).", "Protects walls and builds from creepers and TNT.", "chant fortify block duration 60");
        add(p, "restore", 35, "Puts back blocks that explosions broke near the spell, a few every tick.", "Undoes creeper and TNT damage.", "chant restore block");
        add(p, "resurrect", 50, "Brings back the creature that died most recently near the spell, at full health.", "Returns a lost pet or farm animal.", "chant resurrect");
        add(p, "disarm", 25, "Takes the held items of the creature you aim at for the duration, or pauses a spawner.", "Leaves an armed foe empty-handed.", "chant disarm entity duration 10");
        add(p, "transform", 40, "Turns the target (or you) into the mob named after the word for the duration.", "Fly, swim or blend in as another creature.", "chant transform bat duration 30");
        add(p, "locate", 20, "Finds the player, mob or biome named after the word.", "Tracks down friends, prey or a far biome.", "chant locate biome desert");
        add(p, "stash", 30, "Opens your ender chest wherever you are when linked with open.", "Reaches your stored items on the road.", "chant open stash");
        add(p, "sense", 8, "Marks ores, containers and usable blocks within range with glowing markers.", "Finds ores and hidden chests through walls.", "chant sense range 12");
        add(Category.SHAPES, "me", 0, "Centres the spell on yourself.", "Buffs and fields land on you without aiming.", "chant shield me");
        add(Category.SHAPES, "area", 3, "Draws a circle that casts the spell on every creature within radius size when it fades.", "Hits a whole group at once.", "chant extinguish area size 5");
        add(Category.SHAPES, "zone", 15, "Applies the spell to every block of a cube of radius size around the block you look at.", "Works a whole field or room in one chant.", "chant harvest zone size 3");
        add(Category.TARGETS, "block", 0, "Aims the spell at the block you look at.", "Needed for building and farming spells.", "chant grow block");
        add(Category.TARGETS, "entity", 0, "Aims the spell at the creature you look at.", "Puts the effect on a foe or friend, not on you.", "chant disarm entity");
        add(Category.MODIFIERS, "potency", 0, "Sets the spell's strength and its mana cost (default 1).", "Stronger spells for bigger tasks.", "chant illuminate block potency 2");
        add(Category.MODIFIERS, "duration", 0, "Sets how many seconds the effect lasts (default 10).", "Makes lights, fields and forms last longer.", "chant reflect me duration 30");
        add(Category.MODIFIERS, "size", 3, "Sets the radius of the spell (default 2).", "Covers more ground with one chant.", "chant extinguish block size 6");
        add(Category.MODIFIERS, "lifetime", 8, "Sets how many seconds shields and barricades stand (default 10).", "Keeps a defence up through a long fight.", "chant shield me lifetime 40");
        add(Category.MODIFIERS, "range", 5, "Sets how far the spell reaches (default 16).", "Aims at far blocks and senses wider.", "chant sense range 24");
        add(Category.EFFECTS, "glow", 5, "Adds visible particles to the spell's fields.", "Shows where a field is and when it ends.", "chant shield me glow");
        add(Category.LINKS, "open", 25, "Links to the word after it; stash needs it to open.", "Unlocks spells that open things.", "chant open stash");
    }

    /**
     * Each word gets its own id, so no two add calls here replace each other; byWord returns the
     * first feature whose word matches.
     */
    private static void add(Category category, String word, int chants, String description, String usefulness, String example) {
        Feature feature = new Feature(category, word, chants, description, usefulness, example);
        FEATURES.put(feature.id, feature);
    }

    private ChantingCodex() {}

    /**
     * The caller gets a fresh list, so changing it leaves the registry untouched.
     */
    public static List<Feature> getAllFeatures() { return new ArrayList<Feature>(FEATURES.values()); }

    public static List<Feature> getFeatures(Category category) {
        List<Feature> list = new ArrayList<Feature>();
        for (Feature feature : FEATURES.values()) if (feature.category == category) list.add(feature);
        return list;
    }

    /**
     * A feature by its id (powers.harvest) or by its bare word (harvest), any case.
     */
    public static Feature findFeature(String key) {
        // "Powers.Harvest" hits the map as "powers.harvest"; "HARVEST" misses it and is found by
        // word. A null key throws here.
        Feature feature = FEATURES.get(key.toLowerCase(Locale.ROOT));
        return feature != null ? feature : byWord(key);
    }

    /**
     * The feature a chant word names, any case; "durations" is duration too, as in SpellCreation.
     */
    private static Feature byWord(String word) {
        String w = word.toLowerCase(Locale.ROOT);
        // Every other word is matched only after lowercasing, so "DURATIONS" also resolves to
        // modifiers.duration.
        if ("durations".equals(w)) w = "duration";
        for (Feature feature : FEATURES.values()) if (feature.word.equals(w)) return feature;
        return null;
    }

    public static Feature findPowerFeature(String key) {
        Feature feature = findFeature(key);
        // A word from another category, such as "size", resolves to modifiers.size and is turned
        // into null here.
        return feature != null && feature.category == Category.POWERS ? feature : null;
    }

    /**
     * Disabled entries name a power by id or word, any case.
     */
    public static boolean isPowerDisabled(Feature feature) {
        // Only powers can be switched off, so shapes, targets, modifiers, effects and links always
        // pass this check.
        if (feature.category != Category.POWERS) return false;
        // The config entries "Harvest" and "POWERS.harvest" both disable powers.harvest.
        for (String entry : Tales.chanting.disabledPowers)
            if (entry.equalsIgnoreCase(feature.id) || entry.equalsIgnoreCase(feature.word)) return true;
        return false;
    }

    private static NBTTagCompound data(EntityPlayer player) {
        NBTTagCompound root = player.getEntityData();
        // Missing compounds are created on first access, so even a read leaves empty compounds in
        // the player's data.
        if (!root.func_74764_b(EntityPlayer.PERSISTED_NBT_TAG)) root.func_74782_a(EntityPlayer.PERSISTED_NBT_TAG, new NBTTagCompound());
        NBTTagCompound persisted = root.func_74775_l(EntityPlayer.PERSISTED_NBT_TAG);
        if (!persisted.func_74764_b(KEY)) persisted.func_74782_a(KEY, new NBTTagCompound());
        return persisted.func_74775_l(KEY);
    }

    /**
     * A missing key reads as the empty string, which split turns into an empty set.
     */
    private static Set<String> ids(EntityPlayer player, String key) { return split(data(player).func_74779_i(key)); }

    private static void store(EntityPlayer player, String key, Set<String> ids) { data(player).func_74778_a(key, join(ids)); }

    /**
     * A player with no saved count reads as 0 chants, which meets only the starter challenges.
     */
    private static int chants(EntityPlayer player) { return data(player).func_74762_e("chants"); }

    private static boolean challengeMet(EntityPlayer player, Feature feature) { return chants(player) >= feature.challenge.chants; }

    /**
     * Explicit lock wins; then unlocked, challenge met, or creative.
     */
    public static boolean isUsable(EntityPlayer player, Feature feature) {
        // A lock is checked first, so a locked feature stays unusable even in creative or after
        // its challenge is met.
        if (ids(player, "locked").contains(feature.id)) return false;
        return ids(player, "unlocked").contains(feature.id) || challengeMet(player, feature) || player.field_71075_bZ.field_75098_d;
    }

    /**
     * Null when the player may chant these words, else the reason to tell them.
     */
    public static String refusal(EntityPlayer player, List<String> words) {
        // Words are checked in the chant's order and the first refusal is returned; numbers and
        // mob or biome names match no feature and are skipped. A disabled power is refused even in
        // creative. At 3 chants, "reflect me size 4" is refused at reflect with "Complete 12
        // chants."
        for (String word : words) {
            Feature feature = byWord(word);
            if (feature == null) continue;
            if (isPowerDisabled(feature)) return "The power " + feature.name + " has been disabled.";
            if (ids(player, "locked").contains(feature.id)) return feature.name + " is locked in the Chanting Codex.";
            if (!isUsable(player, feature)) return "You have not unlocked " + feature.name + " in the Chanting Codex. Challenge: " + feature.challenge.requirement;
        }
        return null;
    }

    /**
     * Counts one completed chant. The features whose challenge this count meets open through
     * challengeMet; the player is told of each one that no unlock or lock has settled already.
     */
    public static void chantCompleted(EntityPlayerMP player) {
        // The new total is stored before the loop, so the announcements and the sync below already
        // see it.
        int count = chants(player) + 1;
        data(player).func_74768_a("chants", count);
        Set<String> unlocked = ids(player, "unlocked");
        Set<String> locked = ids(player, "locked");
        boolean met = false;
        for (Feature feature : FEATURES.values()) {
            // Only features whose threshold equals the new total are announced: reaching 5 names
            // extinguish, range and glow, while reaching 6 names none.
            if (count != feature.challenge.chants) continue;
            // met is set before the unlocked and locked test, so a sync still goes out when every
            // matching feature was already settled by an unlock or a lock.
            met = true;
            if (unlocked.contains(feature.id) || locked.contains(feature.id)) continue;
            player.func_145747_a(new TextComponentString("Chanting Codex: " + feature.name + " unlocked! (challenge: "
                    + feature.challenge.title + " - " + feature.challenge.requirement + ")"));
        }
        // Other totals send no packet, because the client's challenge set changes only when a
        // threshold is reached.
        if (met) sync(player);
    }

    public static void unlock(EntityPlayerMP player, Feature feature) { set(player, Collections.singletonList(feature), true); }

    public static void lock(EntityPlayerMP player, Feature feature) { set(player, Collections.singletonList(feature), false); }

    public static void unlockEverything(EntityPlayerMP player) { set(player, FEATURES.values(), true); }

    public static void lockEverything(EntityPlayerMP player) { set(player, FEATURES.values(), false); }

    /**
     * Each id is added to one set and taken out of the other, so an id never sits in both lists;
     * lockEverything therefore empties the unlocked list.
     */
    private static void set(EntityPlayerMP player, Iterable<Feature> features, boolean unlock) {
        Set<String> unlocked = ids(player, "unlocked");
        Set<String> locked = ids(player, "locked");
        for (Feature feature : features) {
            (unlock ? unlocked : locked).add(feature.id);
            (unlock ? locked : unlocked).remove(feature.id);
        }
        store(player, "unlocked", unlocked);
        store(player, "locked", locked);
        sync(player);
    }

    /**
     * The server works out here which challenges are met and which powers are disabled, so the
     * client needs no chant count or config to answer isUnlocked.
     */
    public static void sync(EntityPlayerMP player) {
        Set<String> challenges = new LinkedHashSet<String>();
        Set<String> disabled = new LinkedHashSet<String>();
        for (Feature feature : FEATURES.values()) {
            if (challengeMet(player, feature)) challenges.add(feature.id);
            if (isPowerDisabled(feature)) disabled.add(feature.id);
        }
        // The creative flag goes to the client as the bypass, matching the creative test in
        // isUsable.
        PacketMagic.network.sendTo(new PacketSyncChantingCodex(join(ids(player, "unlocked")), join(ids(player, "locked")),
                join(challenges), join(disabled), player.field_71075_bZ.field_75098_d, Tales.chanting.chanting), player);
    }

    /**
     * Until the first packet arrives these sets are empty and the bypass is off, so isUnlocked
     * answers false for every feature.
     */
    private static Set<String> clientUnlocked = Collections.emptySet();
    private static Set<String> clientLocked = Collections.emptySet();
    private static Set<String> clientChallenges = Collections.emptySet();
    private static Set<String> clientDisabled = Collections.emptySet();
    private static boolean clientBypass;
    /**
     * Chanting counts as enabled until a packet from the server says otherwise.
     */
    private static boolean clientChantingEnabled = true;

    /**
     * Every field is replaced by each packet, so a newer packet fully overrides an older one.
     */
    public static void applyClientState(PacketSyncChantingCodex message) {
        clientUnlocked = split(message.getUnlocked());
        clientLocked = split(message.getLocked());
        clientChallenges = split(message.getChallenges());
        clientDisabled = split(message.getDisabledPowers());
        clientBypass = message.isBypass();
        clientChantingEnabled = message.isChantingEnabled();
    }

    public static boolean isUnlocked(String id) {
        // This mirrors isUsable from the synced sets: a lock wins over an unlock, a met challenge
        // and the bypass.
        return !clientLocked.contains(id) && (clientUnlocked.contains(id) || clientChallenges.contains(id) || clientBypass);
    }

    public static boolean isClientPowerDisabled(String id) { return clientDisabled.contains(id); }

    public static boolean isClientChantingEnabled() { return clientChantingEnabled; }

    public static int featureCount() { return FEATURES.size(); }

    public static int unlockedCount() {
        int count = 0;
        // This counts against the full feature list in registry order.
        for (String id : FEATURES.keySet()) if (isUnlocked(id)) count++;
        return count;
    }

    /**
     * Parts are trimmed, empty parts dropped and duplicates merged, so "a, ,b,a" becomes {a, b}.
     */
    private static Set<String> split(String text) {
        Set<String> set = new LinkedHashSet<String>();
        for (String part : text.split(",")) if (!part.trim().isEmpty()) set.add(part.trim());
        return set;
    }

    private static String join(Set<String> ids) {
        StringBuilder text = new StringBuilder();
        // A comma goes before every id but the first, so {a, b} becomes "a,b", which split reads
        // back as the same set.
        for (String id : ids) text.append(text.length() == 0 ? "" : ",").append(id);
        return text.toString();
    }
}
