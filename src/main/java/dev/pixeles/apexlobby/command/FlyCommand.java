/*
 * Handles /fly for the sender only. It requires apexlobby.fly or apexlobby.admin. With no argument
 * it toggles flight, and with on/enable or off/disable it sets flight explicitly. Both paths end
 * in setFly, which applies the change and reports it.
 */
package dev.pixeles.apexlobby.command;

import dev.pixeles.apexlobby.ApexLobby;
import dev.pixeles.apexlobby.config.MessagesManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FlyCommand implements CommandExecutor {

    private final ApexLobby plugin;

    public FlyCommand(ApexLobby plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        MessagesManager msg = plugin.getMessagesManager();

        if (!(sender instanceof Player player)) {
            sender.sendMessage(msg.playerOnly());
            return true;
        }

        if (!player.hasPermission("apexlobby.fly") && !player.hasPermission("apexlobby.admin")) {
            player.sendMessage(msg.noPermission());
            return true;
        }

        if (args.length == 0) {
            // toggle
            boolean enable = !player.getAllowFlight();
            setFly(player, enable);
            return true;
        }

        String sub = args[0].toLowerCase();
        boolean enable;
        // Only the first argument is read, and any further arguments are ignored.
        if (sub.equals("on") || sub.equals("enable")) {
            enable = true;
        } else if (sub.equals("off") || sub.equals("disable")) {
            enable = false;
        } else {
            player.sendMessage(msg.prefix() + "Usage: /fly [on|off]");
            return true;
        }

        setFly(player, enable);
        return true;
    }

    private void setFly(Player player, boolean enable) {
        MessagesManager msg = plugin.getMessagesManager();
        // Allowing flight must come before setFlying(true), because Bukkit rejects flying for a
        // player who is not allowed to fly.
        player.setAllowFlight(enable);
        player.setFlying(enable);
        if (enable) {
            player.sendMessage(msg.flyEnabled());
        } else {
            player.sendMessage(msg.flyDisabled());
        }
    }
}
