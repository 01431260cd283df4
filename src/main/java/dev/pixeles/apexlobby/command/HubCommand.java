/*
 * Handles /hub. It teleports a player holding apexlobby.spawn to the stored lobby spawn, then
 * applies effects read from the "hub" section of the config: a title and subtitle, a sound, and a
 * confirmation message. It stops with a message if the sender is not a player or no spawn is
 * stored.
 */
package dev.pixeles.apexlobby.command;

import dev.pixeles.apexlobby.ApexLobby;
import dev.pixeles.apexlobby.config.MessagesManager;
import dev.pixeles.apexlobby.util.PlaceholderUtil;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class HubCommand implements CommandExecutor {

    private final ApexLobby plugin;

    public HubCommand(ApexLobby plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        MessagesManager msg = plugin.getMessagesManager();

        if (!(sender instanceof Player player)) {
            sender.sendMessage(msg.playerOnly());
            return true;
        }

        if (!player.hasPermission("apexlobby.spawn")) {
            player.sendMessage(msg.noPermission());
            return true;
        }

        Location spawn = plugin.getLobbySpawn();
        if (spawn == null) {
            player.sendMessage(msg.spawnNotSet());
            return true;
        }

        // The teleport runs before the effects, so the sound below plays at the player's new
        // location.
        player.teleport(spawn);

        // Send title/subtitle/sound from config
        FileConfiguration cfg = plugin.getConfigManager().getConfig();

        // The defaults are used only when the keys are missing from config.yml.
        String rawTitle    = cfg.getString("hub.title",    "&bSending you to &fLobby");
        String rawSubtitle = cfg.getString("hub.subtitle", "&7Have fun!");

        // Apply placeholders
        rawTitle    = PlaceholderUtil.apply(rawTitle, player);
        rawSubtitle = PlaceholderUtil.apply(rawSubtitle, player);

        // Values are in ticks, at 20 per second. The defaults of 10/40/10 give a 0.5 s fade-in, a
        // 2 s stay and a 0.5 s fade-out.
        int fadeIn  = cfg.getInt("hub.fade-in",  10);
        int stay    = cfg.getInt("hub.stay",     40);
        int fadeOut = cfg.getInt("hub.fade-out", 10);
        player.sendTitle(rawTitle, rawSubtitle, fadeIn, stay, fadeOut);

        // Play sound
        String soundName = cfg.getString("hub.sound", "ENTITY_ENDERMAN_TELEPORT");
        try {
            // Uppercasing lets "entity_enderman_teleport" match the constant. An unknown name
            // throws IllegalArgumentException, which is caught, so only the sound is skipped and
            // the message still goes out.
            Sound sound = Sound.valueOf(soundName.toUpperCase());
            player.playSound(player.getLocation(), sound, 1f, 1f);
        } catch (IllegalArgumentException ignored) {}

        player.sendMessage(msg.hubTeleported());
        return true;
    }
}
