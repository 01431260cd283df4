/*
 * Handles /apexlobby for admins. The first argument, lowercased, picks the spawn, fly or reload
 * handler. Spawn and fly first require a player sender and then the apexlobby.admin permission.
 * Reload checks only the permission, so the console can run it. onCommand always returns true, so
 * Bukkit never prints the plugin.yml usage text; every usage hint is sent by this code instead.
 */
package dev.pixeles.apexlobby.command;

import dev.pixeles.apexlobby.ApexLobby;
import dev.pixeles.apexlobby.config.MessagesManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class ApexLobbyCommand implements TabExecutor {

    private final ApexLobby plugin;

    public ApexLobbyCommand(ApexLobby plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        MessagesManager msg = plugin.getMessagesManager();

        if (args.length == 0) {
            // The label is echoed back, so a player who typed an alias sees that alias in the
            // hint.
            sender.sendMessage(msg.prefix() + "Use /" + label + " <spawn|fly|reload>");
            return true;
        }

        // Lowercasing makes subcommands case-insensitive, so "/apexlobby RELOAD" still reaches
        // handleReload.
        String sub = args[0].toLowerCase();

        switch (sub) {
            case "spawn" -> handleSpawn(sender, args, label);
            case "fly" -> handleFly(sender, args);
            case "reload" -> handleReload(sender);
            default -> sender.sendMessage(msg.prefix() + "Unknown subcommand.");
        }
        return true;
    }

    // ── /apexlobby spawn <set|remove|change> ─────────────────────

    private void handleSpawn(CommandSender sender, String[] args, String label) {
        MessagesManager msg = plugin.getMessagesManager();

        // The player check runs before the permission check, so the console gets the player-only
        // message even though it holds every permission.
        if (!(sender instanceof Player player)) {
            sender.sendMessage(msg.playerOnly());
            return;
        }

        if (!sender.hasPermission("apexlobby.admin")) {
            sender.sendMessage(msg.noPermission());
            return;
        }

        if (args.length < 2) {
            sender.sendMessage(msg.prefix() + "Usage: /" + label + " spawn <set|remove|change>");
            return;
        }

        switch (args[1].toLowerCase()) {
            // "set" and "change" behave the same way. Both overwrite the stored spawn with the
            // player's full current location, including world, yaw and pitch.
            case "set", "change" -> {
                plugin.setLobbySpawn(player.getLocation());
                sender.sendMessage(msg.spawnSet());
            }
            case "remove" -> {
                // The removed message is sent unconditionally, whether or not a spawn was stored.
                plugin.clearLobbySpawn();
                sender.sendMessage(msg.spawnRemoved());
            }
            default -> sender.sendMessage(msg.prefix() + "Usage: /" + label + " spawn <set|remove|change>");
        }
    }

    // ── /apexlobby fly <enable|disable> ──────────────────────────

    private void handleFly(CommandSender sender, String[] args) {
        MessagesManager msg = plugin.getMessagesManager();

        if (!(sender instanceof Player player)) {
            sender.sendMessage(msg.playerOnly());
            return;
        }

        if (!sender.hasPermission("apexlobby.admin")) {
            sender.sendMessage(msg.noPermission());
            return;
        }

        if (args.length < 2) {
            sender.sendMessage(msg.prefix() + "Usage: /apexlobby fly <enable|disable>");
            return;
        }

        // Only the caller's own flight changes; there is no argument that names another player.
        switch (args[1].toLowerCase()) {
            case "enable" -> {
                // Flight must be allowed before setFlying(true), because Bukkit throws
                // IllegalArgumentException when a player is set flying without that permission.
                player.setAllowFlight(true);
                player.setFlying(true);
                player.sendMessage(msg.flyEnabled());
            }
            case "disable" -> {
                // On disable, the player is taken out of flight first and then loses the ability
                // to fly.
                player.setFlying(false);
                player.setAllowFlight(false);
                player.sendMessage(msg.flyDisabled());
            }
            default -> player.sendMessage(msg.prefix() + "Usage: /apexlobby fly <enable|disable>");
        }
    }

    // ── /apexlobby reload ────────────────────────────────────────

    private void handleReload(CommandSender sender) {
        MessagesManager msg = plugin.getMessagesManager();

        if (!sender.hasPermission("apexlobby.admin")) {
            sender.sendMessage(msg.noPermission());
            return;
        }
        // Reloads every manager through the plugin before confirming, so the confirmation text
        // comes from the freshly reloaded messages.
        plugin.reloadAll();
        sender.sendMessage(msg.reloadMessage());
    }

    // ── Tab Complete ─────────────────────────────────────────────

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Suggestions are not narrowed to what has been typed, and no permission is checked. An
        // empty list, unlike null, makes Bukkit offer no player names, so a third argument gets no
        // suggestions.
        List<String> list = new ArrayList<>();

        if (args.length == 1) {
            list.add("spawn");
            list.add("fly");
            list.add("reload");
        } else if (args.length == 2 && args[0].equalsIgnoreCase("spawn")) {
            list.add("set");
            list.add("remove");
            list.add("change");
        } else if (args.length == 2 && args[0].equalsIgnoreCase("fly")) {
            list.add("enable");
            list.add("disable");
        }
        return list;
    }
}
