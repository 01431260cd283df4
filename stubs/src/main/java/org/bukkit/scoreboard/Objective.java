// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.scoreboard;

public interface Objective {

    void setDisplayName(String displayName);

    void setDisplaySlot(DisplaySlot slot);

    Score getScore(String entry);
}
