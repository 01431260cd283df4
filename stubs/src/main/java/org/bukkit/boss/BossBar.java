// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.boss;

import java.util.List;

import org.bukkit.entity.Player;

public interface BossBar {

    void setTitle(String title);

    void setProgress(double progress);

    void addPlayer(Player player);

    void removePlayer(Player player);

    List<Player> getPlayers();

    void removeAll();
}
