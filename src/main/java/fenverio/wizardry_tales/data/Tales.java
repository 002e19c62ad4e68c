/*
 * The mod's settings, kept by Forge's config system under the mod id. chanting.chanting switches
 * chanting on or off, chanting.disabledPowers lists powers turned off by id or word, and
 * chanting.keyword is the word that starts a chant in chat.
 */
package fenverio.wizardry_tales.data;

import net.minecraftforge.common.config.Config;

@Config(modid = "wizardry_tales")
public final class Tales {
    public static final Chanting chanting = new Chanting();

    public static final class Chanting {
        public boolean chanting = true;
        public String[] disabledPowers = new String[0];
        public String keyword = "chant";
    }
}
