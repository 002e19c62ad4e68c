// Stand-in for Minecraft's GuiButton (not the real class).
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/**
 * Has no enabled or visible flags, so every button draws and takes clicks, unlike Minecraft's.
 */
public class GuiButton extends Gui {
    public int field_146127_k, field_146128_h, field_146129_i, field_146120_f, field_146121_g;
    public String field_146126_j;
    public GuiButton(int id, int x, int y, String text) { this(id, x, y, 200, 20, text); }
    public GuiButton(int id, int x, int y, int width, int height, String text) { field_146127_k = id; field_146128_h = x; field_146129_i = y; field_146120_f = width; field_146121_g = height; field_146126_j = text; }
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        boolean over = func_146116_c(mc, mouseX, mouseY);
        // A flat fill replaces Minecraft's button texture.
        func_73734_a(field_146128_h, field_146129_i, field_146128_h + field_146120_f, field_146129_i + field_146121_g, over ? 0xFF7D87B8 : 0xFF6F6F6F);
        FontRenderer f = mc.field_71466_p;
        f.func_175063_a(field_146126_j, field_146128_h + (field_146120_f - f.func_78256_a(field_146126_j)) / 2, field_146129_i + (field_146121_g - 8) / 2, over ? 0xFFFFA0 : 0xE0E0E0);
    }
    // mousePressed: under the mouse
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) { return mouseX >= field_146128_h && mouseY >= field_146129_i && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g; }
}
