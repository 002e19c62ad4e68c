/*
 * A small client screen that edits the chant keyword: one text field holding the current word,
 * Save and Cancel. Save (or Enter) with an empty field or more than one word keeps the old keyword
 * and draws the reason under the field; otherwise it stores the word through ChantKeyword and
 * returns to the parent screen. Cancel (or Escape) returns to the parent unchanged.
 */
package fenverio.wizardry_tales.gui;

import fenverio.wizardry_tales.chanting.ChantKeyword;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

public final class GuiChantKeyword extends GuiScreen {
    private static final int AMBER = 0xFFF1A400;
    private static final int BACKGROUND = 0xFF17191D;
    private static final int MUTED = 0xFF96999F;

    private final GuiScreen parent;
    private GuiTextField field;
    /**
     * Why the last Save was refused, or null; drawn under the field.
     */
    String error;
    private int panelX;
    private int panelY;

    public GuiChantKeyword(GuiScreen parent) { this.parent = parent; }

    @Override
    public void func_73866_w_() {
        panelX = (field_146294_l - 300) / 2;
        panelY = (field_146295_m - 130) / 2;
        // Keeps typed text when the screen is resized, as initGui runs again then.
        String text = field == null ? ChantKeyword.getClient() : field.func_146179_b();
        field = new GuiTextField(0, field_146289_q, panelX + 14, panelY + 46, 272, 20);
        field.func_146203_f(32);
        field.func_146180_a(text);
        // The only input on the screen, so it stays focused (mouse clicks are not passed to it).
        field.func_146195_b(true);
        field_146292_n.clear();
        field_146292_n.add(new GuiButton(0, panelX + 14, panelY + 96, 130, 20, "Save"));
        field_146292_n.add(new GuiButton(1, panelX + 156, panelY + 96, 130, 20, "Cancel"));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        func_73734_a(panelX, panelY, panelX + 300, panelY + 130, BACKGROUND);
        func_73734_a(panelX + 1, panelY + 1, panelX + 299, panelY + 2, AMBER);
        field_146289_q.func_175063_a("CHANT WORD", panelX + 14, panelY + 12, AMBER);
        field_146289_q.func_78276_b("Start a chat line with this word to chant.", panelX + 14, panelY + 28, MUTED);
        field.func_146194_f();
        if (error != null) field_146289_q.func_78276_b(error, panelX + 14, panelY + 76, AMBER);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == 0) save();
        else if (button.field_146127_k == 1) field_146297_k.func_147108_a(parent);
    }

    private void save() {
        String word = field.func_146179_b().trim();
        if (word.isEmpty()) error = "The chant word can't be empty.";
        else if (word.split("\\s+").length > 1) error = "The chant word must be one word.";
        else {
            ChantKeyword.setClient(word);
            field_146297_k.func_147108_a(parent);
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Enter saves and Escape cancels back to the parent instead of closing every screen.
        if (keyCode == 28 || keyCode == 156) save();
        else if (keyCode == 1) field_146297_k.func_147108_a(parent);
        else field.func_146201_a(typedChar, keyCode);
    }

    @Override
    public void func_73876_c() { field.func_146178_a(); }

    @Override
    public boolean func_73868_f() { return false; }
}
