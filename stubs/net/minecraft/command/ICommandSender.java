// Stand-in for Minecraft's ICommandSender (not the real interface).
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;

public interface ICommandSender { default void func_145747_a(ITextComponent c) {} }
