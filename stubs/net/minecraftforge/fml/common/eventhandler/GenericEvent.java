// Stand-in for Forge's GenericEvent (not the real class).
package net.minecraftforge.fml.common.eventhandler;

public class GenericEvent<T> extends Event {
    private final Class<T> type;
    public GenericEvent(Class<T> type) { this.type = type; }
    public Class<T> getGenericType() { return type; }
}
