/*
 * Shows one shared boss bar, built from the config, to players in a chosen set of worlds, and
 * cycles its title through configured animation lines on a timer. loadFromConfig creates the bar,
 * fills the world and animation lists, and adds eligible online players; startTask then rotates
 * the title. reload detaches all viewers and cancels the timer before rebuilding, so no player
 * stays attached to the old bar and two timers do not run at once. addPlayer and removePlayer let
 * callers keep membership in step with the eligibility rule.
 */
package dev.pixeles.apexlobby.config;

import dev.pixeles.apexlobby.ApexLobby;
import dev.pixeles.apexlobby.util.ColorUtil;
import dev.pixeles.apexlobby.util.PlaceholderUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class BossBarManager {

    private final ApexLobby plugin;
    private BossBar bossBar;
    private boolean enabled;
    private final Set<String> worlds = new HashSet<>();
    private final List<String> animationLines = new ArrayList<>();
    /**
     * Position of the next animation line to show. It is not reset by reload and wraps to 0 once
     * it passes the end of the list.
     */
    private int animationIndex = 0;
    private BukkitTask task;

    public BossBarManager(ApexLobby plugin) {
        this.plugin = plugin;
        loadFromConfig();
        startTask();
    }

    public void reload() {
        if (bossBar != null) bossBar.removeAll();
        if (task != null) task.cancel();
        loadFromConfig();
        startTask();
    }

    private void loadFromConfig() {
        FileConfiguration cfg = plugin.getConfigManager().getConfig();
        enabled = cfg.getBoolean("bossbar.enabled", false);
        if (!enabled) {
            bossBar = null;
            worlds.clear();
            animationLines.clear();
            return;
        }

        // Names are upper-cased before the enum lookup, so "blue" matches BarColor.BLUE; an
        // unknown name falls back to BLUE or SOLID below.
        String colorStr = cfg.getString("bossbar.color", "BLUE").toUpperCase();
        String styleStr = cfg.getString("bossbar.style", "SOLID").toUpperCase();
        double progress = cfg.getDouble("bossbar.progress", 1.0);

        BarColor color;
        try {
            color = BarColor.valueOf(colorStr);
        } catch (IllegalArgumentException e) {
            color = BarColor.BLUE;
        }

        BarStyle style;
        try {
            style = BarStyle.valueOf(styleStr);
        } catch (IllegalArgumentException e) {
            style = BarStyle.SOLID;
        }

        bossBar = Bukkit.createBossBar("ApexLobby", color, style);
        // Clamps progress to the 0.0 to 1.0 range the bar accepts, e.g. 1.5 becomes 1.0 and -0.2
        // becomes 0.0.
        bossBar.setProgress(Math.max(0.0, Math.min(1.0, progress)));

        worlds.clear();
        List<String> worldList = cfg.getStringList("bossbar.worlds");
        // An empty list means every world loaded at this moment; worlds loaded later are not added
        // until the next reload.
        if (worldList.isEmpty()) {
            for (World w : Bukkit.getWorlds()) {
                worlds.add(w.getName());
            }
        } else {
            worlds.addAll(worldList);
        }

        animationLines.clear();
        animationLines.addAll(cfg.getStringList("bossbar.animation"));
        if (animationLines.isEmpty()) {
            animationLines.add("&bWelcome to &f%server%");
        }

        for (Player p : Bukkit.getOnlinePlayers()) {
            if (shouldHaveBossBar(p)) {
                bossBar.addPlayer(p);
            }
        }
    }

    private void startTask() {
        if (!isEnabled()) return;
        int interval = plugin.getConfigManager().getConfig().getInt("bossbar.animation-interval-ticks", 40);

        task = Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            if (!isEnabled()) return;
            if (animationLines.isEmpty()) return;
            if (animationIndex >= animationLines.size()) animationIndex = 0;
            String raw = animationLines.get(animationIndex++);
            Player any = Bukkit.getOnlinePlayers().stream().findAny().orElse(null);
            // Placeholders are resolved against one arbitrary online player, and that single title
            // is shown to every viewer; with nobody online, only colour codes are translated.
            String title = any != null ? PlaceholderUtil.apply(raw, any) : ColorUtil.color(raw);
            bossBar.setTitle(title);
        }, interval, interval);
    }

    public boolean isEnabled() {
        return enabled && bossBar != null;
    }

    private boolean shouldHaveBossBar(Player player) {
        return isEnabled() && worlds.contains(player.getWorld().getName());
    }

    public void addPlayer(Player player) {
        if (!shouldHaveBossBar(player)) return;
        // Checks current membership so the same player is not added twice.
        if (!bossBar.getPlayers().contains(player)) {
            bossBar.addPlayer(player);
        }
    }

    public void removePlayer(Player player) {
        if (bossBar == null) return;
        bossBar.removePlayer(player);
    }
}
