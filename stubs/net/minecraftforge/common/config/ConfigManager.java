// Stand-in for Forge's ConfigManager (not the real class).
package net.minecraftforge.common.config;

public class ConfigManager {
    public static void sync(String modid, Config.Type type) {}
}
