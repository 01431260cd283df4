// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    SIDEBAR
}
