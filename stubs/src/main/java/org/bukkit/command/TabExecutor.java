// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.command;

public interface TabExecutor extends TabCompleter, CommandExecutor {
}
