package dev.pixeles.apexlobby.config;

import dev.pixeles.apexlobby.ApexLobby;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Gives access to config.yml. reload() picks up the object that the plugin's reloadConfig() has
 * just re-read, so no caller keeps seeing the old file.
 */
public class ConfigManager {

    private final ApexLobby plugin;
    private FileConfiguration config;

    public ConfigManager(ApexLobby plugin) {
        this.plugin = plugin;
        reload();
    }

    public void reload() {
        config = plugin.getConfig();
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public boolean isProtectionEnabled() {
        return config.getBoolean("protection.enabled", true);
    }

    public boolean isLobbyWorld(String worldName) {
        List<String> worlds = config.getStringList("lobby.worlds");
        // An empty list makes every world a lobby world.
        return worlds.isEmpty() || worlds.contains(worldName);
    }
}
