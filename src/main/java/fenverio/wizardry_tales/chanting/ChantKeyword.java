/*
 * The client's chant keyword, kept in the Tales config (default "chant"). A chat line whose first
 * word is the keyword, in any case, is a chant: its other words are what the server casts.
 */
package fenverio.wizardry_tales.chanting;

import fenverio.wizardry_tales.data.Tales;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;

public final class ChantKeyword {
    private ChantKeyword() {}

    public static String getClient() { return Tales.chanting.keyword; }

    /**
     * Stores the keyword and saves the config.
     */
    public static void setClient(String keyword) {
        Tales.chanting.keyword = keyword;
        ConfigManager.sync("wizardry_tales", Config.Type.INSTANCE);
    }

    public static boolean startsChant(String chatLine) {
        String[] words = words(chatLine);
        return words.length > 0 && words[0].equalsIgnoreCase(getClient());
    }

    /**
     * The words after the keyword.
     */
    public static List<String> chantWords(String chatLine) {
        String[] words = words(chatLine);
        return words.length < 2 ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(words).subList(1, words.length));
    }

    private static String[] words(String line) {
        String trimmed = line.trim();
        return trimmed.isEmpty() ? new String[0] : trimmed.split("\\s+");
    }
}
