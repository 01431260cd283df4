// Stand-in for a Minecraft server (see README): a boss bar and the players who see it.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

public class StubBossBar implements BossBar {

    private final List<Player> players = new ArrayList<>();
    private String title;
    private double progress;

    public StubBossBar(String title) {
        this.title = title;
    }

    @Override
    public void setTitle(String text) {
        title = text;
        StubServer.current.print("boss bar title: " + title);
    }

    @Override
    public void setProgress(double value) {
        // Any value is stored here; Bukkit throws for progress below 0 or above 1.
        progress = value;
    }

    @Override
    public void addPlayer(Player player) {
        players.add(player);
        StubServer.current.print(player.getName() + " sees boss bar " + title + " at " + progress);
    }

    @Override
    public void removePlayer(Player player) {
        if (players.remove(player)) StubServer.current.print(player.getName() + " boss bar removed");
    }

    @Override
    public List<Player> getPlayers() {
        return List.copyOf(players);
    }

    @Override
    public void removeAll() {
        getPlayers().forEach(this::removePlayer);
    }
}
