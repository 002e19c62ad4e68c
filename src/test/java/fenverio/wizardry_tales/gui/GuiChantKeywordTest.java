/*
 * Tests the screen that sets the chant word, opened from the codex. An empty or two-word entry
 * keeps the screen open with an error and leaves the word unchanged. A single word is trimmed,
 * saved to Tales.chanting.keyword and then recognised in chat. Cancel keeps the old word. The
 * keyword is shared static state, so the test sets "chant" first and puts it back at the end.
 */
package fenverio.wizardry_tales.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fenverio.wizardry_tales.data.Tales;

import host.Host;

import org.junit.Test;

public class GuiChantKeywordTest {
    // The keyword screen's panel on the 854x480 screen: Save at 291,271 and Cancel at 433,271.
    private static final String SAVE = "/click 300 280", CANCEL = "/click 450 280";

    /**
     * Ten backspaces empty the field while it holds at most ten characters, as "chant" and "two
     * words" do.
     */
    private static void clear(Host host) {
        for (int i = 0; i < 10; i++) host.run("/press BACK");
    }

    @Test
    public void saveRefusesEmptyAndTwoWordsThenSetsTheKeyword() {
        Tales.chanting.keyword = "chant";
        Host host = Host.start();
        // K opens the codex, whose "Word: chant" button opens the keyword screen.
        String out = host.run("/press K", "/click 700 40");
        assertTrue(out, out.contains("gui open GuiChantKeyword"));
        GuiChantKeyword screen = (GuiChantKeyword) host.getMinecraft().field_71462_r;
        clear(host);
        host.run(SAVE);
        assertEquals("The chant word can't be empty.", screen.error);
        host.run("/type two words", SAVE);
        assertEquals("The chant word must be one word.", screen.error);
        assertSame(screen, host.getMinecraft().field_71462_r);
        assertEquals("chant", Tales.chanting.keyword);
        clear(host);
        // Spaces around the word are trimmed on save, giving "spell".
        host.run("/type   spell ");
        out = host.run(SAVE);
        assertTrue(out, out.contains("gui open GuiChantingCodex"));
        assertEquals("spell", Tales.chanting.keyword);
        out = host.run("/press ESCAPE", "Spell harvest block", "chant harvest block");
        // The word is matched regardless of case: "Spell harvest block" runs the chant and an
        // entity appears, while "chant harvest block" is now plain chat.
        assertTrue(out, out.contains("+ entity") && out.contains("<Steve> chant harvest block"));

        host.run("/press K", "/click 700 40", "/type x", CANCEL);
        assertTrue(host.getMinecraft().field_71462_r instanceof GuiChantingCodex);
        assertEquals("spell", Tales.chanting.keyword);
        Tales.chanting.keyword = "chant";
    }
}
