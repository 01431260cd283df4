// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

import standin.StubBossBar;
import standin.StubInventory;
import standin.StubServer;

/** Static access to the running server, here the stand-in. */
public final class Bukkit {

    private Bukkit() {}

    public static PluginManager getPluginManager() {
        return StubServer.current;
    }

    public static BukkitScheduler getScheduler() {
        return StubServer.current;
    }

    public static ScoreboardManager getScoreboardManager() {
        return StubServer.current;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return List.copyOf(StubServer.current.players.values());
    }

    public static List<World> getWorlds() {
        return List.copyOf(StubServer.current.worlds.values());
    }

    public static World getWorld(String name) {
        return StubServer.current.worlds.get(name);
    }

    public static BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
        // Colour, style and flags are ignored here. Bukkit's boss bar keeps them.
        return new StubBossBar(title);
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is dropped and null passed. Bukkit's inventory keeps the given holder.
        return new StubInventory(null, size, title);
    }
}
