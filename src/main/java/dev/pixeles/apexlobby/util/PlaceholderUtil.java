/*
 * Puts the player's name, the current online count and the configured server name (Lobby by
 * default) into text, then colours it, reading the config through the plugin's static instance on
 * each call.
 */
package dev.pixeles.apexlobby.util;

import dev.pixeles.apexlobby.ApexLobby;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Fills %player%, %online% and %server% for one player, then translates colour codes.
 */
public final class PlaceholderUtil {

    private PlaceholderUtil() {}

    public static String apply(String text, Player player) {
        String server = ApexLobby.getInstance().getConfigManager().getConfig().getString("server-name", "Lobby");
        return ColorUtil.color(text
                .replace("%player%", player.getName())
                .replace("%online%", String.valueOf(Bukkit.getOnlinePlayers().size()))
                .replace("%server%", server));
    }
}
