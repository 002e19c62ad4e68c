/*
 * A client screen that browses ChantingCodex features by category: a progress bar, one tab per
 * category, a scrollable list of entries, and a detail pane for the selected entry. func_73866_w_
 * computes the panel geometry, and every draw and mouse handler reuses it. Drawing also recomputes
 * the scrollbar geometry from scroll, and the click and drag handlers hit-test against those
 * stored values. So the scroll position, the selected feature and the drag state are shared across
 * draw and input, and a hovered row becomes the selection. The single button opens GuiChantKeyword
 * with this screen as its parent.
 */
package fenverio.wizardry_tales.gui;

import fenverio.wizardry_tales.chanting.ChantKeyword;
import fenverio.wizardry_tales.chanting.ChantingCodex;
import fenverio.wizardry_tales.data.Tales;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;

import org.lwjgl.input.Mouse;

public final class GuiChantingCodex extends GuiScreen {
    private static final int AMBER = 0xFFF1A400;
    private static final int BACKGROUND = 0xFF17191D;
    private static final int PANEL = 0xFF24272C;
    private static final int ROW = 0xFF2B2E33;
    private static final int MUTED = 0xFF96999F;

    private final EntityPlayer player;
    /**
     * Starts on POWERS; the first feature of the current category is selected in func_73866_w_ and
     * after each tab click.
     */
    private ChantingCodex.Category category = ChantingCodex.Category.POWERS;
    private ChantingCodex.Feature selected;
    /**
     * Index of the first visible row in the current category's list; draw clamps it each frame, so
     * it never points past the last full page.
     */
    private int scroll;

    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;
    private int listX;
    private int listY;
    private int listWidth;
    private int listHeight;
    /**
     * Recomputed by updateScrollbar during every draw. Mouse handlers read these, so they reflect
     * the most recently drawn frame.
     */
    private int scrollbarX, scrollbarY, scrollbarHeight, scrollbarThumbHeight, scrollbarThumbY;
    private boolean draggingScrollbar;
    private int scrollbarDragOffset;

    public GuiChantingCodex(EntityPlayer player) { this.player = player; }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Width is clamped to 400–770 after a 24-pixel margin, e.g. a width of 480 gives 456 and
        // 1000 gives 770. On screens narrower than 424 the panel is wider than the screen, and
        // panelX goes negative.
        panelWidth = Math.min(770, Math.max(400, field_146294_l - 24));
        panelHeight = Math.min(440, Math.max(360, field_146295_m - 24));
        panelX = (field_146294_l - panelWidth) / 2;
        panelY = (field_146295_m - panelHeight) / 2;
        listX = panelX + 14;
        listY = panelY + 124;
        // Two columns split the space left after 14-pixel outer margins and a 14-pixel gutter.
        // With a 456-wide panel the list is 207 wide, and with a 360-high panel it is 221 high.
        listWidth = (panelWidth - 42) / 2;
        listHeight = panelHeight - 139;

        // Clearing first keeps the Chant word button at index 0, which the draw method relies on
        // when it rewrites that button's label each frame.
        field_146292_n.clear();
        field_146292_n.add(new GuiButton(501, panelX + panelWidth - 128, panelY + 10, 114, 22, "Chant word"));
        selectFirstFeature();
    }

    private void selectFirstFeature() {
        List<ChantingCodex.Feature> features = ChantingCodex.getFeatures(category);
        // Leaves selected null for an empty category; the draw method then skips the detail pane.
        selected = features.isEmpty() ? null : features.get(0);
    }

    private void updateScrollbar(int itemCount, int visibleRows) {
        scrollbarX = listX + listWidth - 6;
        scrollbarY = listY;
        // The track spans the visible rows, each 41 pixels apart, minus the trailing 5-pixel gap,
        // and is held between 24 and listHeight − 18. With 4 rows it is 4 × 41 − 5 = 159.
        scrollbarHeight = Math.max(24, Math.min(listHeight - 18, visibleRows * 41 - 5));
        int maximum = Math.max(0, itemCount - visibleRows);
        // The thumb is sized in proportion to visibleRows / itemCount but is never under 16 or
        // over the track. For 10 items, 4 rows and a 159 track: 159 × 4 / 10 = 63.
        scrollbarThumbHeight = itemCount <= 0 ? scrollbarHeight
                : Math.max(16, scrollbarHeight * visibleRows / itemCount);
        scrollbarThumbHeight = Math.min(scrollbarHeight, scrollbarThumbHeight);
        int travel = scrollbarHeight - scrollbarThumbHeight;
        // Continuing the example, the travel is 96 and the maximum is 6, so a scroll of 3 puts the
        // thumb 96 × 3 / 6 = 48 below the track top. A list that fits leaves the thumb at the top.
        scrollbarThumbY = scrollbarY + (maximum == 0 ? 0 : travel * scroll / maximum);
    }

    private void setScrollFromMouse(int mouseY) {
        // Same row formula as draw, click and wheel: (listHeight − 17) / 41, at least 1. A
        // 221-high list gives 204 / 41 = 4 rows.
        int visibleRows = Math.max(1, (listHeight - 17) / 41);
        int count = ChantingCodex.getFeatures(category).size();
        int maximum = Math.max(0, count - visibleRows);
        // Flooring the travel at 1 prevents a divide by zero when the thumb fills the whole track.
        int travel = Math.max(1, scrollbarHeight - scrollbarThumbHeight);
        int thumbTop = Math.max(scrollbarY, Math.min(scrollbarY + travel,
                mouseY - scrollbarDragOffset));
        // The drag offset keeps the grab point under the cursor, and the thumb is clamped to its
        // track. Its top is then mapped back to a row: at 48 down with travel 96 and maximum 6,
        // the scroll is 3.
        scroll = Math.max(0, Math.min(maximum, (thumbTop - scrollbarY) * maximum / travel));
        // The thumb follows the mouse pixel for pixel until the next draw, when updateScrollbar
        // snaps it back to the position of the whole row.
        scrollbarThumbY = thumbTop;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        func_73734_a(panelX, panelY, panelX + panelWidth, panelY + panelHeight, BACKGROUND);
        func_73734_a(panelX + 1, panelY + 1, panelX + panelWidth - 1, panelY + 2, AMBER);

        field_146289_q.func_175063_a("CHANTING CODEX", panelX + 38, panelY + 14, AMBER);
        field_146289_q.func_78276_b("Discover  |  Understand  |  Master", panelX + 38, panelY + 30, MUTED);

        String progress = ChantingCodex.unlockedCount() + " / " + ChantingCodex.featureCount();
        // Progress shows unlocked versus total features across all categories, not only the
        // current tab.
        field_146289_q.func_78276_b(progress, panelX + panelWidth - 235, panelY + 14, AMBER);
        field_146289_q.func_78276_b("Features unlocked", panelX + panelWidth - 235, panelY + 30, MUTED);
        field_146292_n.get(0).field_146126_j =
                "Word: " + shortKeyword(ChantKeyword.getClient());

        // When chanting is off, either in Tales config or on the client, only the header, the
        // keyword button and the message are drawn. super still runs, so the button stays drawn.
        if (!Tales.chanting.chanting || !ChantingCodex.isClientChantingEnabled()) {
            String disabled = "This feature has been disabled.";
            field_146289_q.func_175063_a(disabled,
                    panelX + (panelWidth - field_146289_q.func_78256_a(disabled)) / 2,
                    panelY + panelHeight / 2, 0xFFE3E3E3);
            super.func_73863_a(mouseX, mouseY, partialTicks);
            return;
        }

        int progressX = panelX + 14;
        int progressY = panelY + 48;
        int progressW = panelWidth - 28;
        func_73734_a(progressX, progressY, progressX + progressW, progressY + 5, 0xFF393C42);
        // The fill is guarded against a zero feature count; with 3 of 12 unlocked and a 428-wide
        // bar it is 428 × 3 / 12 = 107 pixels.
        int fill = ChantingCodex.featureCount() == 0 ? 0
                : progressW * ChantingCodex.unlockedCount() / ChantingCodex.featureCount();
        func_73734_a(progressX, progressY, progressX + fill, progressY + 5, AMBER);

        int tabY = panelY + 62;
        int tabGap = 5;
        // Six equal tabs share the width minus margins and five 5-pixel gaps; func_73864_a repeats
        // this exact geometry for hit-testing, so the two must change together.
        int tabWidth = (panelWidth - 28 - tabGap * 5) / 6;
        int tabX = panelX + 14;
        for (ChantingCodex.Category tab : ChantingCodex.Category.values()) {
            boolean active = tab == category;
            boolean hover = mouseX >= tabX && mouseX <= tabX + tabWidth
                    && mouseY >= tabY && mouseY <= tabY + 28;
            func_73734_a(tabX, tabY, tabX + tabWidth, tabY + 28,
                    active ? 0xFF41351F : hover ? 0xFF34373D : PANEL);
            if (active) func_73734_a(tabX, tabY + 26, tabX + tabWidth, tabY + 28, AMBER);
            String label = tab.title;
            int textX = tabX + (tabWidth - field_146289_q.func_78256_a(label)) / 2;
            field_146289_q.func_78276_b(label, textX, tabY + 10, active ? 0xFFFFFFFF : 0xFFD6D7DA);
            tabX += tabWidth + tabGap;
        }

        int gap = 16;
        int detailX = listX + listWidth + gap;
        int detailWidth = panelX + panelWidth - 14 - detailX;
        func_73734_a(listX, panelY + 103, listX + listWidth, panelY + panelHeight - 14, PANEL);
        func_73734_a(detailX, panelY + 103, detailX + detailWidth, panelY + panelHeight - 14, PANEL);
        field_146289_q.func_78276_b(category.title.toUpperCase() + "  -  ENTRIES",
                listX + 9, panelY + 109, MUTED);

        List<ChantingCodex.Feature> features = ChantingCodex.getFeatures(category);
        int rowY = listY;
        int rowH = 36;
        int visibleRows = Math.max(1, (listHeight - 17) / 41);
        // Clamps the scroll in case the category shrank or the list grew shorter than the stored
        // scroll, before the scrollbar geometry is rebuilt from it.
        scroll = Math.min(scroll, Math.max(0, features.size() - visibleRows));
        updateScrollbar(features.size(), visibleRows);
        for (int i = scroll; i < features.size() && i < scroll + visibleRows; i++) {
            ChantingCodex.Feature feature = features.get(i);
            boolean hover = mouseX >= listX + 8 && mouseX <= listX + listWidth - 8
                    && mouseY >= rowY && mouseY <= rowY + rowH;
            // Hovering selects the row, so the detail pane follows the mouse and the selection
            // stays on the last hovered entry.
            if (hover) selected = feature;
            boolean active = selected == feature;
            boolean unlocked = ChantingCodex.isUnlocked(feature.id);
            // Only POWERS entries can show as disabled; other categories are drawn as locked or
            // unlocked.
            boolean disabled = feature.category == ChantingCodex.Category.POWERS
                    && ChantingCodex.isClientPowerDisabled(feature.id);
            func_73734_a(listX + 8, rowY, listX + listWidth - 8, rowY + rowH,
                    active ? 0xFF3B3325 : hover ? 0xFF33363C : ROW);
            if (active) {
                func_73734_a(listX + 8, rowY, listX + 10, rowY + rowH, AMBER);
                func_73734_a(listX + 10, rowY, listX + listWidth - 8, rowY + 1, AMBER);
            }
            int color = disabled ? MUTED : unlocked
                    ? (active ? AMBER : 0xFFE1C47A) : 0xFFB8BBC0;
            field_146289_q.func_175063_a((disabled ? "\u00d7  " : unlocked ? "+  " : "-  ") + feature.name,
                    listX + 18, rowY + 13, color);
            String status = disabled ? "OFF" : unlocked ? "OK" : "LOCK";
            field_146289_q.func_78276_b(status,
                    listX + listWidth - 17 - field_146289_q.func_78256_a(status), rowY + 13,
                    disabled ? MUTED : unlocked ? AMBER : MUTED);
            // Rows are 36 high on a 41-pixel pitch; the click handler uses the same pitch and
            // height.
            rowY += 41;
        }
        // The scrollbar and its hint appear only when entries overflow, the same condition the
        // click handler checks before it grabs the bar.
        if (features.size() > visibleRows) {
            func_73734_a(scrollbarX, scrollbarY, scrollbarX + 4, scrollbarY + scrollbarHeight,
                    BACKGROUND);
            func_73734_a(scrollbarX, scrollbarThumbY, scrollbarX + 4,
                    scrollbarThumbY + scrollbarThumbHeight,
                    draggingScrollbar ? AMBER : 0xFF9A9DA3);
            field_146289_q.func_78276_b("Mouse wheel or drag the bar", listX + 9,
                    panelY + panelHeight - 25, MUTED);
        }

        if (selected != null)
            drawDetails(detailX, panelY + 114, detailWidth, panelY + panelHeight - 14, selected);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    private String shortKeyword(String keyword) {
        // Keywords longer than 8 characters are cut to 8 and given a fixed suffix so the label
        // fits the 114-wide button.
        return keyword.length() <= 8 ? keyword : keyword.substring(0, 8) + "\u2026";
    }

    @Override protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == 501) field_146297_k.func_147108_a(new GuiChantKeyword(this));
    }

    private void drawDetails(int x, int y, int w, int bottom, ChantingCodex.Feature feature) {
        boolean unlocked = ChantingCodex.isUnlocked(feature.id);
        boolean disabled = feature.category == ChantingCodex.Category.POWERS
                && ChantingCodex.isClientPowerDisabled(feature.id);
        // The icon box is 48 wide unless the pane is narrower than 72, in which case it keeps a
        // 12-pixel margin on each side.
        int iconW = Math.min(48, w - 24);
        int iconX = x + (w - iconW) / 2;
        func_73734_a(iconX, y, iconX + iconW, y + 48, 0xFF382F1E);
        func_73734_a(iconX, y, iconX + iconW, y + 1, AMBER);
        func_73734_a(iconX, y + 47, iconX + iconW, y + 48, AMBER);
        drawFeatureIcon(iconX + iconW / 2, y + 24,
                feature.category == ChantingCodex.Category.POWERS);

        int textY = y + 52;
        String title = feature.name;
        field_146289_q.func_175063_a(title, x + (w - field_146289_q.func_78256_a(title)) / 2,
                textY, AMBER);
        textY += 17;
        String state = disabled ? "Disabled" : unlocked ? "Unlocked" : "Locked";
        field_146289_q.func_78276_b(state, x + (w - field_146289_q.func_78256_a(state)) / 2,
                textY, disabled ? MUTED : unlocked ? AMBER : MUTED);
        textY += 17;
        func_73734_a(x + 12, textY, x + w - 12, textY + 1, 0xFF44474D);
        textY += 8;

        // Each section returns the y where the next begins, so the sections stack down the pane
        // according to how their text wraps.
        textY = section(x, textY, w, "WHAT IT DOES", feature.description, 0xFFFFFFFF);
        textY = section(x, textY, w, "WHY IT'S USEFUL", feature.usefulness, 0xFFE3E3E3);
        // Disabled powers replace the challenge, cost and example sections with a single status
        // line.
        if (disabled) {
            section(x, textY, w, "STATUS", "This power has been disabled.", 0xFFE3E3E3);
        } else {
            textY = section(x, textY, w, "CHALLENGE  -  " + feature.challenge.title,
                    feature.challenge.requirement, 0xFFE3E3E3);
            textY = section(x, textY, w, "UNLOCK COST",
                    "Complete the challenge above. No currency is required.", 0xFFE3E3E3);
            section(x, textY, w, "USAGE EXAMPLE", feature.example, AMBER);
        }

        String footer = disabled ? "THIS POWER HAS BEEN DISABLED"
                : unlocked ? "READY TO USE"
                        : "Complete challenge to unlock";
        // The footer is anchored 31 pixels above the pane bottom regardless of where the sections
        // ended.
        int footerY = bottom - 31;
        func_73734_a(x + 12, footerY, x + w - 12, footerY + 24,
                disabled ? 0xFF303237 : unlocked ? 0xFF343321 : 0xFF303237);
        field_146289_q.func_78276_b(footer, x + (w - field_146289_q.func_78256_a(footer)) / 2,
                footerY + 8, disabled ? MUTED : unlocked ? AMBER : 0xFFC79CCC);
    }

    private int section(int x, int y, int w, String title, String text, int color) {
        field_146289_q.func_78276_b(title, x + 12, y, AMBER);
        // The lines are wrapped only to count them; the draw call below does its own wrapping at
        // the same w − 24 width.
        List<String> lines = field_146289_q.func_78271_c(text, w - 24);
        field_146289_q.func_78279_b(text, x + 12, y + 12, w - 24, color);
        // Advances by 12 for the title, 3 spacing, one field_78288_b per wrapped line (at least
        // one) and 5 padding. If field_78288_b is 9, three lines give y + 47.
        return y + 15 + Math.max(1, lines.size()) * field_146289_q.field_78288_b + 5;
    }

    private void drawFeatureIcon(int centerX, int centerY, boolean power) {
        if (power) {
            // Power entries get a plus sign with two diagonal squares; other entries get the
            // nested squares below.
            func_73734_a(centerX - 1, centerY - 13, centerX + 2, centerY + 14, AMBER);
            func_73734_a(centerX - 13, centerY - 1, centerX + 14, centerY + 2, AMBER);
            func_73734_a(centerX - 8, centerY - 8, centerX - 4, centerY - 4, AMBER);
            func_73734_a(centerX + 5, centerY + 5, centerX + 9, centerY + 9, AMBER);
        } else {
            func_73734_a(centerX - 9, centerY - 9, centerX + 10, centerY + 10, AMBER);
            func_73734_a(centerX - 5, centerY - 5, centerX + 6, centerY + 6, 0xFF382F1E);
            func_73734_a(centerX - 1, centerY - 1, centerX + 2, centerY + 2, AMBER);
        }
    }

    @Override protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Handles left clicks only, testing tabs first, then the scrollbar and then the rows; each
        // hit returns early, so super sees only clicks outside all three.
        if (mouseButton == 0) {
            int tabY = panelY + 62; int tabGap = 5;
            int tabWidth = (panelWidth - 28 - tabGap * 5) / 6; int tabX = panelX + 14;
            for (ChantingCodex.Category tab : ChantingCodex.Category.values()) {
                if (mouseX >= tabX && mouseX <= tabX + tabWidth
                        && mouseY >= tabY && mouseY <= tabY + 28) {
                    // A tab change resets the scroll and selection to the top of the new category.
                    category = tab; scroll = 0; selectFirstFeature(); return;
                }
                tabX += tabWidth + tabGap;
            }
            List<ChantingCodex.Feature> features = ChantingCodex.getFeatures(category);
            int rowY = listY;
            int visibleRows = Math.max(1, (listHeight - 17) / 41);
            // The hit zone extends 2 pixels beyond the 4-pixel bar on each side, making it easier
            // to grab.
            if (features.size() > visibleRows && mouseX >= scrollbarX - 2
                    && mouseX <= scrollbarX + 6 && mouseY >= scrollbarY
                    && mouseY <= scrollbarY + scrollbarHeight) {
                draggingScrollbar = true;
                // Grabbing the thumb keeps the cursor's offset inside it. A click elsewhere on the
                // track centres the thumb on the cursor and jumps the scroll to that point
                // straight away.
                if (mouseY >= scrollbarThumbY && mouseY <= scrollbarThumbY + scrollbarThumbHeight) {
                    scrollbarDragOffset = mouseY - scrollbarThumbY;
                } else {
                    scrollbarDragOffset = scrollbarThumbHeight / 2;
                    setScrollFromMouse(mouseY);
                }
                return;
            }
            for (int i = scroll; i < features.size() && i < scroll + visibleRows; i++) {
                if (mouseX >= listX + 8 && mouseX <= listX + listWidth - 8
                        && mouseY >= rowY && mouseY <= rowY + 36) {
                    selected = features.get(i); return;
                }
                rowY += 41;
            }
        }
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    @Override protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton,
            long timeSinceMouseClick) {
        // Drag updates only move the scroll while a left-button grab started on the scrollbar is
        // active.
        if (draggingScrollbar && clickedMouseButton == 0) {
            setScrollFromMouse(mouseY);
            return;
        }
        super.func_146273_a(mouseX, mouseY, clickedMouseButton, timeSinceMouseClick);
    }

    @Override protected void func_146286_b(int mouseX, int mouseY, int state) {
        // Any button release ends a drag.
        draggingScrollbar = false;
        super.func_146286_b(mouseX, mouseY, state);
    }

    @Override public void func_146274_d() throws IOException {
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0) {
            int visibleRows = Math.max(1, (listHeight - 17) / 41);
            int max = Math.max(0, ChantingCodex.getFeatures(category).size() - visibleRows);
            // Each wheel event moves one row regardless of its magnitude: negative values scroll
            // down, positive values scroll up, and the result is clamped to the last full page.
            scroll = Math.max(0, Math.min(max, scroll + (wheel < 0 ? 1 : -1)));
        }
    }
    @Override public boolean func_73868_f() { return false; }
}
