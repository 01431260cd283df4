// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);
}
