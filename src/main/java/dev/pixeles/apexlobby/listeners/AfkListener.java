package dev.pixeles.apexlobby.listeners;

import dev.pixeles.apexlobby.ApexLobby;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Records moving and chatting as activity for the AFK kick.
 */
public class AfkListener implements Listener {

    private final ApexLobby plugin;

    public AfkListener(ApexLobby plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        Location from = event.getFrom();
        Location to = event.getTo();
        // Only turning the head changes no position and does not count.
        if (from.getX() == to.getX() && from.getY() == to.getY() && from.getZ() == to.getZ()) return;
        plugin.getAfkManager().updateActivity(event.getPlayer());
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        plugin.getAfkManager().updateActivity(event.getPlayer());
    }
}
