/*
 * Sets every online player's tab list header and footer on a timer by joining the configured
 * header and footer lines and filling in placeholders for each player. The config is re-read on
 * each run, while reload restarts the timer with the current enabled flag and interval.
 */
package dev.pixeles.apexlobby.config;

import dev.pixeles.apexlobby.ApexLobby;
import dev.pixeles.apexlobby.util.PlaceholderUtil;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class TablistManager {

    private final ApexLobby plugin;
    private boolean enabled;
    private BukkitTask task;

    public TablistManager(ApexLobby plugin) {
        this.plugin = plugin;
        load();
        startTask();
    }

    public void reload() {
        if (task != null) task.cancel();
        load();
        startTask();
    }

    private void load() {
        enabled = plugin.getConfigManager().getConfig().getBoolean("tablist.enabled", false);
    }

    private void startTask() {
        if (!enabled) return;
        int interval = plugin.getConfigManager().getConfig().getInt("tablist.update-interval-ticks", 100);
        // Starts with a delay of 0 so headers appear at once, then repeats every interval ticks.
        task = Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            FileConfiguration cfg = plugin.getConfigManager().getConfig();
            List<String> headerLines = cfg.getStringList("tablist.header");
            List<String> footerLines = cfg.getStringList("tablist.footer");

            // Joins lines with newlines, e.g. ["A", "B"] becomes "A\nB" and shows as two rows; an
            // empty list gives an empty string.
            String headerJoined = String.join("\n", headerLines);
            String footerJoined = String.join("\n", footerLines);

            for (Player p : Bukkit.getOnlinePlayers()) {
                String header = PlaceholderUtil.apply(headerJoined, p);
                String footer = PlaceholderUtil.apply(footerJoined, p);
                p.setPlayerListHeaderFooter(header, footer);
            }
        }, 0L, interval);
    }
}
