// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.command;

import java.util.List;

/** A command declared in plugin.yml, run by the executor that the plug-in sets. */
public final class PluginCommand extends Command {

    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String usage) {
        super(usage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    /** Runs the executor; when it returns false the sender gets the usage text. */
    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        if (!executor.onCommand(sender, this, commandLabel, args)) {
            sender.sendMessage(getUsage().replace("<command>", commandLabel));
        }
        return true;
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return completer == null ? List.of() : completer.onTabComplete(sender, this, alias, args);
    }
}
