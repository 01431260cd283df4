// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender {

    UUID getUniqueId();

    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    boolean hasPlayedBefore();

    PlayerInventory getInventory();

    InventoryView openInventory(Inventory inventory);

    void closeInventory();

    boolean performCommand(String command);

    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);

    void playSound(Location location, Sound sound, float volume, float pitch);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    void setFlying(boolean value);

    void kickPlayer(String message);

    void setScoreboard(Scoreboard scoreboard);

    void setPlayerListHeaderFooter(String header, String footer);

    void hidePlayer(Plugin plugin, Player player);

    void showPlayer(Plugin plugin, Player player);
}
