// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.entity;

/** The members a player has stand on Player here; a firework needs none of them. */
public interface Entity {
}
