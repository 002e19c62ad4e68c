// Stand-in for Minecraft's CommandBase (not the real class).
package net.minecraft.command;

import java.util.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase implements ICommand {
    public int func_82362_a() { return 4; }
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos pos) { return Collections.<String>emptyList(); }
    public static List<String> func_71530_a(String[] args, String... options) { return func_175762_a(args, Arrays.asList(options)); }
    public static List<String> func_175762_a(String[] args, Collection<?> options) {
        String last = args[args.length - 1];
        List<String> out = new ArrayList<String>();
        // This is a case-insensitive prefix match only; Minecraft also retries ResourceLocation
        // options by their path when nothing matches.
        for (Object o : options) if (String.valueOf(o).regionMatches(true, 0, last, 0, last.length())) out.add(String.valueOf(o));
        return out;
    }
}
