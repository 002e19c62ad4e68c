// Stand-in for Minecraft's FontRenderer (not the real class).
package net.minecraft.client.gui;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.util.*;
import java.util.List;

public class FontRenderer {
    public int field_78288_b = 9;
    private final BufferedImage target;
    private final Font font = new Font("DejaVu Sans", Font.PLAIN, 9);
    private final FontMetrics metrics;
    public FontRenderer(BufferedImage target) { this.target = target; metrics = target.createGraphics().getFontMetrics(font); }
    // drawString: top-left at x,y; a colour without alpha is opaque; returns the end x
    public int func_78276_b(String text, int x, int y, int color) {
        Graphics2D g = target.createGraphics();
        g.setFont(font);
        g.setColor(new Color((color & 0xFC000000) == 0 ? color | 0xFF000000 : color, true));
        g.drawString(text, x, y + 8);
        g.dispose();
        return x + func_78256_a(text);
    }
    // drawStringWithShadow: a darker copy one pixel down-right, then the text
    public int func_175063_a(String text, float x, float y, int color) {
        func_78276_b(text, (int) x + 1, (int) y + 1, (color & 0xFCFCFC) >> 2 | 0xFF000000);
        return func_78276_b(text, (int) x, (int) y, color) + 1;
    }
    public int func_78256_a(String text) { return text == null ? 0 : metrics.stringWidth(text); }
    // listFormattedStringToWidth: splits at newlines, then wraps at spaces (or mid-word for a word wider than the width)
    public List<String> func_78271_c(String text, int wrapWidth) {
        List<String> lines = new ArrayList<String>();
        for (String para : text.split("\n", -1)) {
            String line = "";
            for (String word : para.split(" ", -1)) {
                String next = line.isEmpty() ? word : line + " " + word;
                if (func_78256_a(next) <= wrapWidth) { line = next; continue; }
                if (!line.isEmpty()) lines.add(line);
                for (line = word; func_78256_a(line) > wrapWidth && line.length() > 1; ) {
                    int cut = line.length() - 1;
                    while (cut > 1 && func_78256_a(line.substring(0, cut)) > wrapWidth) cut--;
                    lines.add(line.substring(0, cut));
                    line = line.substring(cut);
                }
            }
            lines.add(line);
        }
        return lines;
    }
    public void func_78279_b(String text, int x, int y, int wrapWidth, int color) { for (String line : func_78271_c(text, wrapWidth)) { func_78276_b(line, x, y, color); y += field_78288_b; } }
}
