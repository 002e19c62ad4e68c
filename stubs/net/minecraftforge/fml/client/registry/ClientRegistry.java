// Stand-in for Forge's ClientRegistry: a KeyBinding already counts presses once made, so there is nothing to add (not the real class).
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry { public static void registerKeyBinding(KeyBinding key) {} }
