// Stand-in for Minecraft's Gui (not the real class).
package net.minecraft.client.gui;

import java.awt.*;
import net.minecraft.client.Minecraft;

public class Gui {
    /**
     * Paints into the client's screen image, not through OpenGL.
     */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        Graphics2D g = Minecraft.func_71410_x().screen.createGraphics();
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(left, right), Math.min(top, bottom), Math.abs(right - left), Math.abs(bottom - top));
        g.dispose();
    }
}
