// Stand-in for Forge's IForgeRegistryEntry (not the real class).
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);
    ResourceLocation getRegistryName();

    @SuppressWarnings("unchecked")
    abstract class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {
        private ResourceLocation registryName;

        /**
         * Renaming works here; Forge's Impl throws IllegalStateException if a registry name is
         * already set.
         */
        public final T setRegistryName(String name) { registryName = new ResourceLocation(name); return (T) this; }
        public final T setRegistryName(String modID, String name) { registryName = new ResourceLocation(modID, name); return (T) this; }
        public final T setRegistryName(ResourceLocation name) { registryName = name; return (T) this; }
        public final ResourceLocation getRegistryName() { return registryName; }
    }
}
