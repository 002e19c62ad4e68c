/*
 * Small conversions shared by the spell code.
 */
package fenverio.wizardry_tales.api;

public final class Solver {
    private Solver() {}

    /**
     * Seconds to game ticks, at 20 ticks a second.
     */
    public static int asTicks(int seconds) {
        return seconds * 20;
    }
}
