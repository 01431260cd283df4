package dev.pixeles.apexlobby.util;

import org.bukkit.ChatColor;

/**
 * Turns the & colour codes of config and message text into the § codes that Minecraft shows.
 */
public final class ColorUtil {

    private ColorUtil() {}

    public static String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
