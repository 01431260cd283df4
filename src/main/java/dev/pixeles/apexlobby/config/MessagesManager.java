/*
 * Loads messages.yml from the plugin data folder and exposes each chat text as a method. Each
 * method reads its key, falls back to a built-in default, substitutes placeholders and translates
 * colour codes. Every getter reads the loaded configuration on each call, so a reload takes effect
 * for all later calls. Command, warp, hub and similar status messages start with prefix(), while
 * the join and quit texts are returned without it.
 */
package dev.pixeles.apexlobby.config;

import dev.pixeles.apexlobby.ApexLobby;
import dev.pixeles.apexlobby.util.ColorUtil;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class MessagesManager {

    private final ApexLobby plugin;
    private File file;
    private FileConfiguration config;

    public MessagesManager(ApexLobby plugin) {
        this.plugin = plugin;
        load();
    }

    private void load() {
        file = new File(plugin.getDataFolder(), "messages.yml");
        // If no messages.yml exists on disk, the copy bundled in the plugin jar is written there
        // first; passing false means an existing file is not overwritten.
        if (!file.exists()) {
            plugin.saveResource("messages.yml", false);
        }
        // Re-reads the whole file on every load and replaces the previous configuration object.
        config = YamlConfiguration.loadConfiguration(file);
    }

    public void reload() {
        load();
    }

    public String prefix() {
        // The empty default means no prefix is added when the key is missing.
        return ColorUtil.color(config.getString("prefix", ""));
    }

    // First join

    public boolean firstJoinEnabled() {
        // Defaults to true, so the first-join message is on unless the file turns it off.
        return config.getBoolean("first-join.enabled", true);
    }

    public String firstJoinChat(Player p) {
        String msg = config.getString("first-join.message", "");
        // Replaces %player% with the player's name before colour codes are translated.
        msg = msg.replace("%player%", p.getName());
        return prefix() + ColorUtil.color(msg);
    }

    // Join / quit

    public boolean joinEnabled() {
        return config.getBoolean("join.enabled", true);
    }

    /**
     * Unlike the first-join text, this result has no prefix; e.g. "&e%player% joined" comes back
     * coloured with the name filled in.
     */
    public String joinMessage(Player p) {
        String msg = config.getString("join.message", "");
        msg = msg.replace("%player%", p.getName());
        return ColorUtil.color(msg);
    }

    public boolean quitEnabled() {
        return config.getBoolean("quit.enabled", true);
    }

    public String quitMessage(Player p) {
        String msg = config.getString("quit.message", "");
        msg = msg.replace("%player%", p.getName());
        return ColorUtil.color(msg);
    }

    // Generic command messages

    public String noPermission() {
        // Each command message is the prefix followed by the configured text, or by the default
        // given here when the key is absent.
        return prefix() + ColorUtil.color(config.getString("commands.no-permission", "&cNo permission."));
    }

    public String playerOnly() {
        return prefix() + ColorUtil.color(config.getString("commands.player-only", "&cOnly players can use this."));
    }

    public String spawnNotSet() {
        return prefix() + ColorUtil.color(config.getString("commands.spawn-not-set", "&cLobby spawn is not set."));
    }

    public String spawnSet() {
        return prefix() + ColorUtil.color(config.getString("commands.spawn-set", "&aLobby spawn set!"));
    }

    public String spawnRemoved() {
        return prefix() + ColorUtil.color(config.getString("commands.spawn-removed", "&eLobby spawn removed."));
    }

    public String flyEnabled() {
        return prefix() + ColorUtil.color(config.getString("commands.fly-enabled", "&aFly enabled."));
    }

    public String flyDisabled() {
        return prefix() + ColorUtil.color(config.getString("commands.fly-disabled", "&cFly disabled."));
    }

    public String reloadMessage() {
        return prefix() + ColorUtil.color(config.getString("commands.reload", "&aConfigs reloaded."));
    }

    // Visibility

    public String visibilityCooldown() {
        return prefix() + ColorUtil.color(config.getString("visibility.cooldown", "&cPlease wait before toggling again!"));
    }

    public String visibilityHidden() {
        return prefix() + ColorUtil.color(config.getString("visibility.now-hidden", "&eYou hid all players."));
    }

    public String visibilityVisible() {
        return prefix() + ColorUtil.color(config.getString("visibility.now-visible", "&aYou can see players again."));
    }

    // Warps

    public String warpNotFound(String warp) {
        // The warp name is inserted before translation, so any colour codes inside it are
        // translated as well.
        String raw = config.getString("warp.not-found", "&cWarp &e%warp% &cdoes not exist.");
        return prefix() + ColorUtil.color(raw.replace("%warp%", warp));
    }

    public String warpCreated(String warp) {
        String raw = config.getString("warp.created", "&aWarp &e%warp% &ahas been created.");
        return prefix() + ColorUtil.color(raw.replace("%warp%", warp));
    }

    public String warpRemoved(String warp) {
        String raw = config.getString("warp.removed", "&eWarp &e%warp% &ewas removed.");
        return prefix() + ColorUtil.color(raw.replace("%warp%", warp));
    }

    public String warpTeleported(String warp) {
        String raw = config.getString("warp.teleported", "&aTeleported to warp &e%warp%&a.");
        return prefix() + ColorUtil.color(raw.replace("%warp%", warp));
    }

    // Hub / no-void / coming soon

    public String hubTeleported() {
        // Messages without placeholders only colour the raw text and prepend the prefix.
        String raw = config.getString("hub.teleported", "&aYou have been sent to the lobby.");
        return prefix() + ColorUtil.color(raw);
    }

    public String noVoidMessage() {
        String raw = config.getString("no-void.message", "&eYou were saved from the void!");
        return prefix() + ColorUtil.color(raw);
    }

    public String parkourComingSoon() {
        String raw = config.getString("parkour.coming-soon", "&eApex Parkour &7is coming soon...");
        return prefix() + ColorUtil.color(raw);
    }

    public String settingsComingSoon() {
        String raw = config.getString("settings.coming-soon", "&eSettings GUI coming soon...");
        return prefix() + ColorUtil.color(raw);
    }
}
