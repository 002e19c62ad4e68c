/*
 * Handles a command that either edits one player's Chanting Codex unlocks or rewrites the
 * configured list of disabled chanting powers. Unlock and lock go straight to per-player
 * ChantingCodex calls. Enable and disable rebuild Tales.chanting.disabledPowers, save it with
 * ConfigManager.sync, then call ChantingCodex.sync for each listed player. Tab completion offers
 * the same argument shapes.
 */
package fenverio.wizardry_tales.data.commands;

import fenverio.wizardry_tales.chanting.ChantingCodex;
import fenverio.wizardry_tales.data.Tales;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.annotation.Nonnull;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;

public final class CommandChanting extends CommandBase {
    @Override
    @Nonnull
    public String func_71517_b() {
        return "chanting";
    }

    @Override
    @Nonnull
    public String func_71518_a(@Nonnull ICommandSender sender) {
        return "/chanting <unlock|lock|enable|disable> <feature|power|everything>";
    }

    @Override
    public int func_82362_a() {
        return 2;
    }

    @Override
    public void func_184881_a(@Nonnull MinecraftServer server, @Nonnull ICommandSender sender, @Nonnull String[] args) throws CommandException {
        // Only lock and unlock accept a third argument; enable and disable are rechecked below to
        // need exactly two.
        if (args.length != 2 && args.length != 3) {
            throw new WrongUsageException(func_71518_a(sender));
        }

        String action = args[0].toLowerCase(Locale.ROOT);
        boolean codexUnlock = "unlock".equals(action);
        boolean codexLock = "lock".equals(action);
        boolean enable = "enable".equals(action);
        boolean disable = "disable".equals(action);

        if (!codexUnlock && !codexLock && !enable && !disable) {
            throw new WrongUsageException(func_71518_a(sender));
        }

        if (codexUnlock || codexLock) {
            // A third argument must be "everything", and it forces the whole-codex path. For
            // example, "/chanting unlock powers.ignite everything" has three arguments, so the
            // single-feature branch is skipped and unlockEverything runs.
            if (args.length == 3 && !"everything".equalsIgnoreCase(args[2])) throw new WrongUsageException(func_71518_a(sender));
            // Lock and unlock need an EntityPlayerMP sender; any other sender gets a
            // CommandException.
            if (!(sender instanceof EntityPlayerMP)) throw new CommandException("Run unlock and lock as a player so the Codex has an owner.");
            EntityPlayerMP player = (EntityPlayerMP) sender;
            if (!"everything".equalsIgnoreCase(args[1]) && args.length != 3) {
                ChantingCodex.Feature feature = ChantingCodex.findFeature(args[1]);
                if (feature == null) throw new CommandException("Unknown chanting feature: " + args[1] + ". Use a tab name such as powers.ignite or shapes.zone.");
                if (codexUnlock) ChantingCodex.unlock(player, feature); else ChantingCodex.lock(player, feature);
                sender.func_145747_a(new TextComponentString("Chanting Codex: " + feature.name + (codexUnlock ? " unlocked." : " locked.")));
                return;
            }
            if (codexUnlock) ChantingCodex.unlockEverything(player); else ChantingCodex.lockEverything(player);
            sender.func_145747_a(new TextComponentString("Chanting Codex: all features " + (codexUnlock ? "unlocked." : "locked.")));
            return;
        }

        if (args.length != 2) {
            throw new WrongUsageException(func_71518_a(sender));
        }

        String key = args[1];
        // Config entries are lowercased into a LinkedHashSet, so duplicates collapse and the
        // written array keeps the first-seen order.
        Set<String> disabled = new LinkedHashSet<String>();
        for (String entry : Tales.chanting.disabledPowers) {
            disabled.add(entry.toLowerCase(Locale.ROOT));
        }

        if ("everything".equalsIgnoreCase(key)) {
            // Disabling everything adds every POWERS id on top of the existing entries. Enabling
            // everything clears the whole list, including entries that match no power.
            if (disable) {
                for (ChantingCodex.Feature feature : ChantingCodex.getFeatures(ChantingCodex.Category.POWERS)) {
                    disabled.add(feature.id);
                }
            } else {
                disabled.clear();
            }
            // The array is replaced before ConfigManager.sync and syncDisabledPowerState run, so
            // both see the new list.
            Tales.chanting.disabledPowers = disabled.toArray(new String[0]);
            ConfigManager.sync("wizardry_tales", Config.Type.INSTANCE);
            syncDisabledPowerState(server);
            sender.func_145747_a(new TextComponentString("Chanting powers " + (disable ? "disabled." : "enabled.")));
            return;
        }

        // An unknown key throws here, before any config change is made.
        ChantingCodex.Feature feature = ChantingCodex.findPowerFeature(key);
        if (feature == null) {
            throw new CommandException("Unknown chanting power: " + key + ". Use a power name such as spill or powers.freeze.");
        }

        if (disable) {
            disabled.add(feature.id);
        } else {
            // Remove both the full id and its short form after the category prefix
            disabled.remove(feature.id.toLowerCase(Locale.ROOT));
            // If the id has no dot, indexOf returns -1 and substring(0) is the whole id, so the
            // same entry is just removed twice. For "powers.ignite" this line removes "ignite".
            disabled.remove(feature.id.substring(feature.id.indexOf('.') + 1).toLowerCase(Locale.ROOT));
        }

        Tales.chanting.disabledPowers = disabled.toArray(new String[0]);
        ConfigManager.sync("wizardry_tales", Config.Type.INSTANCE);
        syncDisabledPowerState(server);
        sender.func_145747_a(new TextComponentString("Chanting power " + feature.name + (disable ? " disabled." : " enabled.")));
    }

    /**
     * Calls ChantingCodex.sync for each EntityPlayerMP in func_184103_al().func_181057_v(), so
     * every player in that list is updated after each enable or disable.
     */
    private static void syncDisabledPowerState(MinecraftServer server) {
        for (EntityPlayerMP player : server.func_184103_al().func_181057_v()) {
            ChantingCodex.sync(player);
        }
    }

    @Override
    @Nonnull
    public List<String> func_184883_a(@Nonnull MinecraftServer server, @Nonnull ICommandSender sender, String[] args, BlockPos pos) {
        if (args.length == 1) {
            return func_71530_a(args, new String[] {"unlock", "lock", "enable", "disable"});
        }
        if (args.length == 2) {
            List<String> choices = new ArrayList<String>();
            // For enable and disable, the suggestions are "everything" plus each power's id and
            // lowercased name. Any other first word gets "everything" and every feature id from
            // getAllFeatures.
            if ("enable".equalsIgnoreCase(args[0]) || "disable".equalsIgnoreCase(args[0])) {
                choices.add("everything");
                for (ChantingCodex.Feature feature : ChantingCodex.getFeatures(ChantingCodex.Category.POWERS)) {
                    choices.add(feature.id);
                    choices.add(feature.name.toLowerCase(Locale.ROOT));
                }
            } else {
                choices.add("everything");
                for (ChantingCodex.Feature feature : ChantingCodex.getAllFeatures()) {
                    choices.add(feature.id);
                }
            }
            return func_175762_a(args, choices);
        }
        // The third slot's only candidate is "everything", the one value the command accepts
        // there.
        if (args.length == 3) {
            return func_71530_a(args, new String[] {"everything"});
        }
        return super.func_184883_a(server, sender, args, pos);
    }
}
