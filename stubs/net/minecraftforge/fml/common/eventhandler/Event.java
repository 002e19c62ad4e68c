// Stand-in for Forge's Event (not the real class).
package net.minecraftforge.fml.common.eventhandler;

/**
 * Unlike Forge's, has no Result support.
 */
public class Event {
    private boolean canceled;
    public boolean isCancelable() { return getClass().isAnnotationPresent(Cancelable.class); }
    public boolean isCanceled() { return canceled; }
    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new UnsupportedOperationException("setCanceled on a non-cancelable event " + getClass().getName());
        canceled = cancel;
    }
}
