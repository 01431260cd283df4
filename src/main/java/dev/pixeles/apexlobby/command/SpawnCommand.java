/*
 * Teleports a player holding apexlobby.spawn to the stored lobby spawn. It stops with a message
 * for console senders, missing permission or no spawn set. Unlike /hub, it sends no title, sound
 * or confirmation.
 */
package dev.pixeles.apexlobby.command;

import dev.pixeles.apexlobby.ApexLobby;
import dev.pixeles.apexlobby.config.MessagesManager;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnCommand implements CommandExecutor {

    private final ApexLobby plugin;

    public SpawnCommand(ApexLobby plugin) {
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
        // A null spawn means none has been stored, so the player stays put and only gets a
        // message.
        if (spawn == null) {
            player.sendMessage(msg.spawnNotSet());
            return true;
        }

        player.teleport(spawn);
        return true;
    }
}
