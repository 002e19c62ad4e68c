// Stand-in for Forge's Config (not the real annotation).
package net.minecraftforge.common.config;

public @interface Config {
    String modid();
    enum Type { INSTANCE }
}
