// Stand-in for Minecraft's RenderGlobal (not the real class).
package net.minecraft.client.renderer;

public class RenderGlobal {
    public int reloads;
    public void func_72712_a() { reloads++; }
}
