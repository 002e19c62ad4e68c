// Stand-in for Minecraft's CommandException (not the real class).
package net.minecraft.command;

public class CommandException extends Exception { public CommandException(String message, Object... args) { super(message); } }
