// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.plugin;

/** ApexLobby only hands itself on as a Plugin; it calls nothing through this type. */
public interface Plugin {
}
