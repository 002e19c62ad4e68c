// Stand-in for Forge's EventBus: calls @SubscribeEvent methods by reflection (not the real class).
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.*;
import java.util.*;

public class EventBus {
    private final List<Object[]> listeners = new ArrayList<Object[]>(); // target (null: static), method, handled type argument
    private final List<Object> targets = new ArrayList<Object>();
    // static methods when a Class is registered, instance ones for an object
    public void register(Object target) {
        if (targets.contains(target)) return;
        targets.add(target);
        boolean statics = target instanceof Class;
        for (Method m : (statics ? (Class<?>) target : target.getClass()).getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
            m.setAccessible(true);
            Type p = m.getGenericParameterTypes()[0];
            listeners.add(new Object[]{statics ? null : target, m, p instanceof ParameterizedType ? ((ParameterizedType) p).getActualTypeArguments()[0] : null});
        }
    }
    // true when the event was canceled; later handlers do not see a canceled event
    public boolean post(Event event) {
        for (Object[] l : new ArrayList<Object[]>(listeners)) {
            Method m = (Method) l[1];
            if (event.isCanceled() || !m.getParameterTypes()[0].isInstance(event) || event instanceof GenericEvent && l[2] instanceof Class && l[2] != ((GenericEvent<?>) event).getGenericType()) continue;
            try { m.invoke(l[0], event); } catch (ReflectiveOperationException e) {
                Throwable c = e instanceof InvocationTargetException ? e.getCause() : e;
                if (c instanceof Error) throw (Error) c;
                throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
            }
        }
        return event.isCanceled();
    }
}
