// Stand-in for Minecraft's CommandHandler: no permission check, all are ops (not the real class).
package net.minecraft.command;

import java.util.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;

public class CommandHandler {
    private final Map<String, ICommand> field_71562_a = new TreeMap<String, ICommand>();
    private final MinecraftServer server;
    public CommandHandler(MinecraftServer server) { this.server = server; }
    public ICommand func_71560_a(ICommand c) { field_71562_a.put(c.func_71517_b(), c); return c; }
    public int func_71556_a(ICommandSender sender, String raw) {
        // A leading slash is not stripped, unlike Minecraft, so "/name" counts as an unknown
        // command.
        String[] parts = raw.trim().split(" ");
        ICommand c = field_71562_a.get(parts[0]);
        try {
            if (c == null) throw new CommandException("Unknown command. Try /help for a list of commands");
            c.func_184881_a(server, sender, Arrays.copyOfRange(parts, 1, parts.length));
            return 1;
        } catch (CommandException e) {
            // The message is sent as plain text without its format arguments; Minecraft sends a
            // red translated message.
            sender.func_145747_a(new TextComponentString((e instanceof WrongUsageException ? "Usage: " : "") + e.getMessage()));
            return 0;
        }
    }
    // the first word completes to command names, later ones go to the command
    public List<String> func_180524_a(ICommandSender sender, String input, BlockPos pos) {
        String[] parts = input.split(" ", -1);
        ICommand c = field_71562_a.get(parts[0]);
        if (parts.length == 1) return CommandBase.func_175762_a(parts, field_71562_a.keySet());
        return c == null ? new ArrayList<String>() : c.func_184883_a(server, sender, Arrays.copyOfRange(parts, 1, parts.length), pos);
    }
}
