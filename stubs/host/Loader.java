// Stand-in host (not part of the mod): loads the mod as Forge does.
package host;

import java.io.File;
import java.lang.reflect.*;
import java.util.*;
import electroblob.wizardry.item.ItemWand;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.common.event.*;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

final class Loader {
    static final List<Object> mods = new ArrayList<Object>(); // the @Mod instances, loaded once per JVM

    // construction (instance, proxy, event subscribers), preInit, registry events, init, postInit
    static void load(String pkg) throws Exception {
        List<Class<?>> classes = new ArrayList<Class<?>>();
        ClassLoader cl = Loader.class.getClassLoader();
        for (Enumeration<java.net.URL> urls = cl.getResources(pkg); urls.hasMoreElements();) scan(new File(urls.nextElement().toURI()), pkg, cl, classes);
        for (Class<?> c : classes) if (c.isAnnotationPresent(Mod.class)) mods.add(c.newInstance());
        for (Class<?> c : classes) {
            try {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    // The proxy branch below always builds the clientSide class, whereas Forge
                    // builds the serverSide class on a dedicated server.
                    if (f.isAnnotationPresent(Mod.Instance.class)) { for (Object m : mods) if (f.getType().isInstance(m)) f.set(null, m); }
                    else if (f.isAnnotationPresent(SidedProxy.class)) f.set(null, Class.forName(f.getAnnotation(SidedProxy.class).clientSide(), true, cl).newInstance());
                }
                // single-player runs both sides, so every subscriber is registered
                if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(c);
            } catch (LinkageError e) {
                // a class that cannot load has nothing to inject
            }
        }
        lifecycle(new FMLPreInitializationEvent());
        register("blocks", ForgeRegistries.BLOCKS);
        ForgeRegistries.ITEMS.register(new ItemWand().setRegistryName("ebwizardry", "magic_wand")); // the required mod's wand
        register("items", ForgeRegistries.ITEMS);
        register("potions", ForgeRegistries.POTIONS);
        register("biomes", ForgeRegistries.BIOMES);
        register("entities", ForgeRegistries.ENTITIES);
        lifecycle(new FMLInitializationEvent());
        lifecycle(new FMLPostInitializationEvent());
    }

    static void serverStarting(MinecraftServer server) throws Exception { lifecycle(new FMLServerStartingEvent(server)); }
    static void serverStopping() throws Exception { lifecycle(new FMLServerStoppingEvent()); }

    private static <T> void register(String name, IForgeRegistry<T> registry) { MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<T>(new ResourceLocation(name), registry)); }

    // calls each mod's @Mod.EventHandler methods that take this event
    private static void lifecycle(Object event) throws Exception {
        for (Object mod : mods) for (Method m : mod.getClass().getDeclaredMethods()) {
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) { m.setAccessible(true); m.invoke(mod, event); }
        }
    }

    // every class under a class directory
    private static void scan(File dir, String path, ClassLoader cl, List<Class<?>> classes) throws Exception {
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) {
            String n = path + "/" + f.getName();
            if (f.isDirectory()) scan(f, n, cl, classes);
            else if (n.endsWith(".class")) classes.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, cl));
        }
    }
}
