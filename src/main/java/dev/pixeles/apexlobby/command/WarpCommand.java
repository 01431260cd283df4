/*
 * Handles /warp in three forms. "set <name>" stores the player's location and "remove <name>"
 * deletes a warp; both need apexlobby.admin. Any other first argument is taken as a warp name to
 * teleport to, which needs no permission. Names are lowercased before every store or lookup, so
 * warps are case-insensitive. After a teleport, the title, sound and message come from the "warp"
 * section of the config.
 */
package dev.pixeles.apexlobby.command;

import dev.pixeles.apexlobby.ApexLobby;
import dev.pixeles.apexlobby.config.MessagesManager;
import dev.pixeles.apexlobby.util.ColorUtil;
import dev.pixeles.apexlobby.util.PlaceholderUtil;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class WarpCommand implements TabExecutor {

    private final ApexLobby plugin;

    public WarpCommand(ApexLobby plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        MessagesManager msg = plugin.getMessagesManager();

        // Every form needs a player, including remove, which never uses a location.
        if (!(sender instanceof Player player)) {
            sender.sendMessage(msg.playerOnly());
            return true;
        }

        if (args.length == 0) {
            player.sendMessage(msg.prefix() + ColorUtil.color("&cUsage: /warp <name|set <name>|remove <name>>"));
            return true;
        }

        // Because "set" and "remove" are checked first, "/warp set set" stores a warp named "set",
        // but "/warp set" then shows the usage text instead of teleporting there.
        String sub = args[0].toLowerCase();

        // ── /warp set <name> ─────────────────────────────────────
        if (sub.equals("set")) {
            if (!player.hasPermission("apexlobby.admin")) {
                player.sendMessage(msg.noPermission());
                return true;
            }
            if (args.length < 2) {
                player.sendMessage(msg.prefix() + ColorUtil.color("&cUsage: /warp set <name>"));
                return true;
            }
            // For example, "/warp set Arena" stores "arena", which "/warp ARENA" later finds.
            String name = args[1].toLowerCase();
            plugin.getDataManager().setWarp(name, player.getLocation());
            player.sendMessage(msg.warpCreated(name));
            return true;
        }

        // ── /warp remove <name> ──────────────────────────────────
        if (sub.equals("remove")) {
            if (!player.hasPermission("apexlobby.admin")) {
                player.sendMessage(msg.noPermission());
                return true;
            }
            if (args.length < 2) {
                player.sendMessage(msg.prefix() + ColorUtil.color("&cUsage: /warp remove <name>"));
                return true;
            }
            String name = args[1].toLowerCase();
            plugin.getDataManager().removeWarp(name);
            // The removed message is sent whether or not a warp by that name existed.
            player.sendMessage(msg.warpRemoved(name));
            return true;
        }

        // ── /warp <name> ─────────────────────────────────────────
        String name = args[0].toLowerCase();
        // A null result means no warp is stored under the lowercased name.
        Location loc = plugin.getDataManager().getWarp(name);

        if (loc == null) {
            player.sendMessage(msg.warpNotFound(name));
            return true;
        }

        player.teleport(loc);

        // Title
        FileConfiguration cfg = plugin.getConfigManager().getConfig();
        String title    = cfg.getString("warp.title",    "&bWarping to &f%warp%");
        String subtitle = cfg.getString("warp.subtitle", "&7Please wait...");
        // %warp% is filled in before the general placeholders, using the lowercased name. With the
        // default title, "/warp Arena" shows "&bWarping to &farena".
        title    = title.replace("%warp%", name);
        subtitle = subtitle.replace("%warp%", name);
        title    = PlaceholderUtil.apply(title, player);
        subtitle = PlaceholderUtil.apply(subtitle, player);

        // These are ticks, as in HubCommand; the defaults show the title for 2 s plus 0.5 s fades.
        int fi = cfg.getInt("warp.fade-in",  10);
        int st = cfg.getInt("warp.stay",     40);
        int fo = cfg.getInt("warp.fade-out", 10);
        player.sendTitle(title, subtitle, fi, st, fo);

        // Sound
        String soundName = cfg.getString("warp.sound", "ENTITY_ENDERMAN_TELEPORT");
        try {
            // An unrecognised sound name is caught, so the teleport message below still gets sent.
            player.playSound(player.getLocation(), Sound.valueOf(soundName.toUpperCase()), 1f, 1f);
        } catch (IllegalArgumentException ignored) {}

        player.sendMessage(msg.warpTeleported(name));
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        List<String> list = new ArrayList<>();
        // Only the two keywords are suggested. Stored warp names are not offered, and later
        // arguments get an empty list, meaning no suggestions.
        if (args.length == 1) {
            list.add("set");
            list.add("remove");
        }
        return list;
    }
}
