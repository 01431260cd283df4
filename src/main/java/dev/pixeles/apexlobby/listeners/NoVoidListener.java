package dev.pixeles.apexlobby.listeners;

import dev.pixeles.apexlobby.ApexLobby;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Sends a player who falls below the configured Y level in a lobby world back to the lobby spawn.
 */
public class NoVoidListener implements Listener {

    private final ApexLobby plugin;

    public NoVoidListener(ApexLobby plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        FileConfiguration cfg = plugin.getConfigManager().getConfig();
        if (!cfg.getBoolean("no-void.enabled", true)) return;
        Location to = event.getTo();
        if (!plugin.getConfigManager().isLobbyWorld(to.getWorld().getName())) return;
        if (to.getY() >= cfg.getDouble("no-void.y-level", 0)) return;

        // Without a lobby spawn there is nowhere to send the player.
        Location spawn = plugin.getLobbySpawn();
        if (spawn == null) return;
        event.getPlayer().teleport(spawn);
        event.getPlayer().sendMessage(plugin.getMessagesManager().noVoidMessage());
    }
}
