// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.scheduler;

public interface BukkitTask {

    void cancel();
}
