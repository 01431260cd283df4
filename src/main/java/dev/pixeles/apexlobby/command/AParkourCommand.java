/*
 * Answers /aparkour with the coming-soon message from the messages manager, whatever the sender or
 * arguments.
 */
package dev.pixeles.apexlobby.command;

import dev.pixeles.apexlobby.ApexLobby;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Parkour is not built yet: /aparkour only says so.
 */
public class AParkourCommand implements CommandExecutor {

    private final ApexLobby plugin;

    public AParkourCommand(ApexLobby plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        sender.sendMessage(plugin.getMessagesManager().parkourComingSoon());
        // Returning true tells Bukkit the command was handled, so it prints no usage text.
        return true;
    }
}
