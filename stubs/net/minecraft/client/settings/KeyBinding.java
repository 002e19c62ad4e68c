// Stand-in for Minecraft's KeyBinding (not the real class).
package net.minecraft.client.settings;

import java.util.*;

public class KeyBinding {
    private static final List<KeyBinding> ALL = new ArrayList<KeyBinding>();
    private final int keyCode;
    private int pressTime;
    public KeyBinding(String description, int keyCode, String category) { this.keyCode = keyCode; ALL.add(this); }
    // onTick: counts one press on every binding of the key
    public static void func_74507_a(int keyCode) { for (KeyBinding k : ALL) if (k.keyCode == keyCode) k.pressTime++; }
    // isPressed: uses up one counted press
    public boolean func_151468_f() { return pressTime > 0 && pressTime-- > 0; }
}
