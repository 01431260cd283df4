/*
 * On quit, it sets or suppresses the leave message and removes the player from the boss bar and
 * scoreboard managers.
 */
package dev.pixeles.apexlobby.listeners;

import dev.pixeles.apexlobby.ApexLobby;
import dev.pixeles.apexlobby.config.MessagesManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {

    private final ApexLobby plugin;

    public QuitListener(ApexLobby plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        MessagesManager msg = plugin.getMessagesManager();

        // quit message
        if (msg.quitEnabled()) {
            event.setQuitMessage(msg.quitMessage(player));
        } else {
            // A null quit message removes the broadcast entirely, matching how join messages are
            // turned off.
            event.setQuitMessage(null);
        }

        // cleanup
        plugin.getBossBarManager().removePlayer(player);
        plugin.getScoreboardManager().remove(player);
    }
}
