// Stand-in for Minecraft's GuiScreen (not the real class).
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.*;
import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public int field_146294_l, field_146295_m;
    protected List<GuiButton> field_146292_n = new ArrayList<GuiButton>();
    protected FontRenderer field_146289_q;
    // setWorldAndResolution: clears the buttons, then initGui
    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc; field_146289_q = mc.field_71466_p; field_146294_l = width; field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }
    public void func_73866_w_() {}
    public void func_73876_c() {}
    public boolean func_73868_f() { return true; }
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) { for (GuiButton b : field_146292_n) b.func_191745_a(field_146297_k, mouseX, mouseY, partialTicks); }
    // drawDefaultBackground: a plain backdrop where the world would be, under the dark veil
    public void func_146276_q_() { func_73734_a(0, 0, field_146294_l, field_146295_m, 0xFF7A9CC6); func_73734_a(0, 0, field_146294_l, field_146295_m, 0xC8101010); }
    protected void func_73869_a(char typedChar, int keyCode) throws IOException { if (keyCode == 1) field_146297_k.func_147108_a(null); }
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton == 0) for (GuiButton b : new ArrayList<GuiButton>(field_146292_n)) if (b.func_146116_c(field_146297_k, mouseX, mouseY)) func_146284_a(b);
    }
    protected void func_146286_b(int mouseX, int mouseY, int state) {}
    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {}
    protected void func_146284_a(GuiButton button) throws IOException {}
    // handleMouseInput: no LWJGL mouse queue here, the host calls the mouse methods itself
    public void func_146274_d() throws IOException {}
}
