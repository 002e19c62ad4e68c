// Stand-in for Forge's RegistryEvent (not the real class).
package net.minecraftforge.event;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.eventhandler.GenericEvent;
import net.minecraftforge.registries.IForgeRegistry;

public class RegistryEvent<T> extends GenericEvent<T> {
    RegistryEvent(Class<T> type) { super(type); }

    public static class Register<T> extends RegistryEvent<T> {
        private final IForgeRegistry<T> registry;
        /**
         * Ignores the name, which Forge's event returns from getName.
         */
        public Register(ResourceLocation name, IForgeRegistry<T> registry) { super(registry.getRegistrySuperType()); this.registry = registry; }
        public IForgeRegistry<T> getRegistry() { return registry; }
    }
}
