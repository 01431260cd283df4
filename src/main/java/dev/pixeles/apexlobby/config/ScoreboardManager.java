/*
 * Gives each online player a private sidebar scoreboard, rebuilt on a timer from the configured
 * title and lines with placeholders filled in per player. Boards are cached per player and reused
 * on each update. remove and reload drop the cached boards and put the affected players back on
 * the server's main scoreboard.
 */
package dev.pixeles.apexlobby.config;

import dev.pixeles.apexlobby.ApexLobby;
import dev.pixeles.apexlobby.util.PlaceholderUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardManager {

    private final ApexLobby plugin;
    /**
     * Keyed by the Player object; an entry lasts until remove or reload clears it.
     */
    private final Map<Player, Scoreboard> boards = new HashMap<>();
    private BukkitTask task;
    private boolean enabled;

    public ScoreboardManager(ApexLobby plugin) {
        this.plugin = plugin;
        load();
        startTask();
    }

    public void reload() {
        if (task != null) task.cancel();
        // Clear scoreboards for online players
        for (Player p : boards.keySet()) {
            p.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
        }
        boards.clear();
        load();
        startTask();
    }

    private void load() {
        enabled = plugin.getConfigManager().getConfig().getBoolean("scoreboard.enabled", true);
    }

    private void startTask() {
        if (!enabled) return;
        int interval = plugin.getConfigManager().getConfig().getInt("scoreboard.update-interval-ticks", 40);
        task = Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            for (Player p : Bukkit.getOnlinePlayers()) {
                update(p);
            }
        }, 0L, interval);
    }

    private void update(Player player) {
        if (!enabled) {
            player.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
            return;
        }

        FileConfiguration cfg = plugin.getConfigManager().getConfig();
        String title = cfg.getString("scoreboard.title", "&bApexLobby");
        List<String> lines = cfg.getStringList("scoreboard.lines");
        // With no lines configured, the player's current scoreboard is left untouched.
        if (lines.isEmpty()) return;

        title = PlaceholderUtil.apply(title, player);

        Scoreboard board = boards.computeIfAbsent(player, p -> Bukkit.getScoreboardManager().getNewScoreboard());
        Objective obj = board.getObjective("apex");
        if (obj == null) {
            // The objective is created once per board and only renamed afterwards, since
            // registering the same objective name twice on a board throws.
            obj = board.registerNewObjective("apex", "dummy", title);
        } else {
            obj.setDisplayName(title);
        }
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);

        // Clear previous entries
        for (String entry : board.getEntries()) {
            // Resets every old entry so that text which changed since the last update does not
            // leave a stale row.
            board.resetScores(entry);
        }

        // Scores count down, e.g. three lines get 3, 2, 1, so the sidebar's highest-first order
        // keeps the configured order. Two lines that resolve to the same text share one entry, and
        // the later score wins.
        int score = lines.size();
        for (String raw : lines) {
            String line = PlaceholderUtil.apply(raw, player);
            if (line.length() > 40) line = line.substring(0, 40);
            obj.getScore(line).setScore(score--);
        }

        player.setScoreboard(board);
    }

    public void remove(Player player) {
        player.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
        boards.remove(player);
    }
}
