// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit;

public enum Sound {
    ENTITY_ENDERMAN_TELEPORT
}
