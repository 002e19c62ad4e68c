/*
 * Checks the chanting codex by recording every string its font draws. The powers tab lists each
 * power with OK, OFF or LOCK. The shapes tab opens a locked entry's challenge. Dragging the
 * scrollbar brings later powers into view. The recording font goes in before K opens the codex, so
 * the screen draws with it. The finally block restores both the font and the disabled powers,
 * since both outlive the test.
 */
package fenverio.wizardry_tales.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fenverio.wizardry_tales.chanting.ChantingCodex;
import fenverio.wizardry_tales.data.Tales;

import host.Host;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;

import org.junit.Test;

public class GuiChantingCodexTest {
    // The codex panel on the 854x480 screen: tabs 119 wide from x 56 at y 82, rows from y 144 on a
    // 41-pixel pitch, and the powers' scrollbar thumb at x 414, 96 high from y 144.
    private final List<String> drawn = new ArrayList<String>();

    /**
     * The text the open screen draws, with the mouse away from its rows.
     */
    private String draw(Host host) {
        // drawn is cleared first, so each call returns the text of one frame only.
        drawn.clear();
        host.getMinecraft().field_71462_r.func_73863_a(0, 0, 0F);
        return String.join("|", drawn);
    }

    @Test
    public void tabsRowsAndScrollShowWhatThePlayerPicks() {
        Host host = Host.start();
        Minecraft mc = host.getMinecraft();
        FontRenderer font = mc.field_71466_p;
        mc.field_71466_p = new FontRenderer(mc.screen) {
            @Override
            public int func_78276_b(String text, int x, int y, int color) {
                drawn.add(text);
                return super.func_78276_b(text, x, y, color);
            }
        };
        try {
            ChantingCodex.sync(host.getPlayer());
            host.run("/chanting disable grow");
            assertTrue(host.run("/press K").contains("gui open GuiChantingCodex"));
            String out = draw(host);
            assertTrue(out, out.contains("POWERS  -  ENTRIES") && out.contains("Harvest|OK|") && out.contains("Grow|OFF|")
                    && out.contains("Reflect|LOCK|") && !out.contains("Sense"));

            // x 200 falls in the second tab (175 to 293), the shapes tab.
            host.run("/click 200 95");
            assertTrue(draw(host).contains("SHAPES  -  ENTRIES|+  Me|+  Me|OK|"));
            // y 236 lies in the third row (226 to 266 at the 41-pixel pitch from 144), which
            // matches feature index 2.
            host.run("/click 100 236");
            ChantingCodex.Feature zone = ChantingCodex.getFeatures(ChantingCodex.Category.SHAPES).get(2);
            out = draw(host);
            assertTrue(out, out.contains("CHALLENGE  -  " + zone.challenge.title) && out.contains("Complete challenge to unlock"));

            host.run("/click 100 95");
            draw(host);
            // Dragging the thumb from y 150 down to 295 scrolls the list far enough that Sense
            // shows and Harvest has left the view.
            host.run("/click 416 150", "/drag 416 295", "/release");
            out = draw(host);
            assertTrue(out, out.contains("Sense|LOCK|") && !out.contains("+  Harvest"));
        } finally {
            mc.field_71466_p = font;
            Tales.chanting.disabledPowers = new String[0];
        }
    }
}
