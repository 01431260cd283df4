/*
 * Stores one lobby spawn and any number of named warps in data.yml in the plugin's data folder,
 * under spawn and warps.<name>. Every public getter and setter goes through read or write, so all
 * entries share one layout. write replaces the whole section and saves the file at once. reload
 * reads the file from disk again.
 */
package dev.pixeles.apexlobby.config;

import dev.pixeles.apexlobby.ApexLobby;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Keeps the lobby spawn and the warps in data.yml, each as world name, x, y, z, yaw and pitch.
 * Every change is written to disk at once.
 */
public class DataManager {

    private final ApexLobby plugin;
    private final File file;
    private FileConfiguration data;

    public DataManager(ApexLobby plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "data.yml");
        reload();
    }

    public void reload() {
        data = YamlConfiguration.loadConfiguration(file);
    }

    public Location getSpawn() {
        return read("spawn");
    }

    public void setSpawn(Location loc) {
        write("spawn", loc);
    }

    public void clearSpawn() {
        // Passing null to write deletes the spawn entry and saves the file.
        write("spawn", null);
    }

    public Location getWarp(String name) {
        return read("warps." + name);
    }

    public void setWarp(String name, Location loc) {
        write("warps." + name, loc);
    }

    public void removeWarp(String name) {
        write("warps." + name, null);
    }

    private Location read(String path) {
        // Nothing stored, or a world that is not loaded, both give null.
        World world = Bukkit.getWorld(data.getString(path + ".world", ""));
        if (world == null) return null;
        // Missing coordinates fall back to 0. Yaw and pitch are read as doubles and narrowed back
        // to float.
        return new Location(world,
                data.getDouble(path + ".x", 0),
                data.getDouble(path + ".y", 0),
                data.getDouble(path + ".z", 0),
                (float) data.getDouble(path + ".yaw", 0),
                (float) data.getDouble(path + ".pitch", 0));
    }

    private void write(String path, Location loc) {
        // Clearing the section first means a null location removes the entry entirely, and a new
        // location leaves no old keys behind.
        data.set(path, null);
        if (loc != null) {
            data.set(path + ".world", loc.getWorld().getName());
            data.set(path + ".x", loc.getX());
            data.set(path + ".y", loc.getY());
            data.set(path + ".z", loc.getZ());
            data.set(path + ".yaw", loc.getYaw());
            data.set(path + ".pitch", loc.getPitch());
        }
        // A failed save is only logged. The change stays in memory, and the next reload brings
        // back what the file holds.
        try {
            data.save(file);
        } catch (IOException e) {
            plugin.getLogger().warning("Could not save data.yml: " + e.getMessage());
        }
    }
}
