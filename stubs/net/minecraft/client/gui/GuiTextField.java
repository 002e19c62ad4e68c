// Stand-in for Minecraft's GuiTextField (not the real class).
package net.minecraft.client.gui;

public class GuiTextField extends Gui {
    private final FontRenderer font;
    private final int x, y, w, h;
    private String text = "";
    private int maxLength = 32, cursorCounter;
    private boolean focused;
    public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height) { this.font = font; this.x = x; this.y = y; w = width; h = height; }
    public void func_146180_a(String t) { text = t.length() > maxLength ? t.substring(0, maxLength) : t; }
    public String func_146179_b() { return text; }
    public void func_146203_f(int length) { maxLength = length; func_146180_a(text); }
    public void func_146195_b(boolean f) { focused = f; }
    public void func_146178_a() { cursorCounter++; }
    // textboxKeyTyped: Backspace (14) removes the last character; printable ones are added while there is room
    public boolean func_146201_a(char c, int keyCode) {
        if (!focused) return false;
        // Only Backspace is handled, and edits happen at the end of the text; Minecraft's field
        // also handles Delete, arrow keys, Home/End and Ctrl shortcuts, and edits at the cursor.
        if (keyCode == 14) { if (!text.isEmpty()) text = text.substring(0, text.length() - 1); return true; }
        if (c < 32 || c == 127 || c == '\u00a7') return false;
        if (text.length() < maxLength) text += c;
        return true;
    }
    public void func_146194_f() {
        func_73734_a(x - 1, y - 1, x + w + 1, y + h + 1, 0xFFA0A0A0);
        func_73734_a(x, y, x + w, y + h, 0xFF000000);
        int ty = y + (h - 8) / 2, end = font.func_175063_a(text, x + 4, ty, 0xE0E0E0);
        if (focused && cursorCounter / 6 % 2 == 0) font.func_175063_a("_", end, ty, 0xD0D0D0);
    }
}
