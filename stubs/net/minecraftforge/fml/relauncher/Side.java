// Stand-in for Forge's Side (not the real class).
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT, SERVER;
    public boolean isClient() { return this == CLIENT; }
    public boolean isServer() { return this == SERVER; }
}
