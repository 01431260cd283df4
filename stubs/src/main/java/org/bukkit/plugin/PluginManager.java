// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

    void registerEvents(Listener listener, Plugin plugin);
}
