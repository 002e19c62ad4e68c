// Stand-in for Minecraft's WrongUsageException (not the real class).
package net.minecraft.command;

public class WrongUsageException extends CommandException { public WrongUsageException(String message, Object... args) { super(message, args); } }
