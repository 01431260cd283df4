/*
 * Kicks online players whose last recorded activity is older than a configured timeout. A
 * repeating scheduler task compares the current time with the timestamps that updateActivity
 * stores. The constructor and reload both read the enabled flag before starting the task, and
 * reload cancels the previous task first so only one timer runs.
 */
package dev.pixeles.apexlobby.config;

import dev.pixeles.apexlobby.ApexLobby;
import dev.pixeles.apexlobby.util.ColorUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class AfkManager {

    private final ApexLobby plugin;
    /**
     * Epoch-millisecond time of each player's latest activity. Within this class, entries are only
     * added or overwritten and never removed.
     */
    private final Map<UUID, Long> lastActivity = new HashMap<>();
    private BukkitTask task;
    private boolean enabled;

    public AfkManager(ApexLobby plugin) {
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
        enabled = plugin.getConfigManager().getConfig().getBoolean("afk.enabled", true);
    }

    private void startTask() {
        if (!enabled) return;
        FileConfiguration cfg = plugin.getConfigManager().getConfig();
        int timeoutMinutes = cfg.getInt("afk.timeout-minutes", 10);
        // Converts minutes to milliseconds, e.g. the default 10 gives 600,000 ms.
        long timeoutMs = timeoutMinutes * 60L * 1000L;
        int interval = cfg.getInt("afk.check-interval-ticks", 200);
        String kickMessage = ColorUtil.color(cfg.getString("afk.kick-message",
                "&cKicked for being AFK."));

        task = Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            long now = System.currentTimeMillis();
            for (Player p : Bukkit.getOnlinePlayers()) {
                // A player with no stored time counts as active right now, so the difference is
                // zero and they are not kicked unless the timeout is 0 minutes.
                long last = lastActivity.getOrDefault(p.getUniqueId(), now);
                if (now - last >= timeoutMs) {
                    p.kickPlayer(kickMessage);
                }
            }
        }, interval, interval);
    }

    public void updateActivity(Player player) {
        lastActivity.put(player.getUniqueId(), System.currentTimeMillis());
    }
}
