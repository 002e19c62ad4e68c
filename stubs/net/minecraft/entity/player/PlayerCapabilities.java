// Stand-in for Minecraft's PlayerCapabilities (not the real class).
package net.minecraft.entity.player;

public class PlayerCapabilities {
    public boolean field_75102_a, field_75100_b, field_75101_c, field_75098_d;
    private float field_75096_f = 0.05F;
    public float func_75093_a() { return field_75096_f; }
    public void func_75092_a(float f) { field_75096_f = f; }
}
