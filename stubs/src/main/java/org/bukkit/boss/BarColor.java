// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.boss;

public enum BarColor {
    BLUE
}
