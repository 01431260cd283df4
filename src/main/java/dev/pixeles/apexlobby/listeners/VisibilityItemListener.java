/*
 * Handles right-clicks with either form of the visibility item. The visible form hides every other
 * online player from the clicker, and the hidden form shows them again. A per-player cooldown,
 * read from config on each click, limits how often this can happen. The held item is then swapped
 * for the other form, so the next click does the opposite.
 */
package dev.pixeles.apexlobby.listeners;

import dev.pixeles.apexlobby.ApexLobby;
import dev.pixeles.apexlobby.config.MessagesManager;
import dev.pixeles.apexlobby.util.ItemBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Right-clicking with the visibility item hides or shows every other player for the clicker. The
 * item in hand tells the current state and is swapped for its counterpart.
 */
public class VisibilityItemListener implements Listener {

    private final ApexLobby plugin;
    /**
     * Time of each player's last accepted toggle, in epoch milliseconds, keyed by UUID.
     */
    private final Map<UUID, Long> lastToggle = new HashMap<>();

    public VisibilityItemListener(ApexLobby plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onUse(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        ItemStack item = event.getItem();
        boolean visible = ItemBuilder.visibilityItemVisible(plugin).isSimilar(item);
        if (!visible && !ItemBuilder.visibilityItemHidden(plugin).isSimilar(item)) return;

        Player player = event.getPlayer();
        MessagesManager msg = plugin.getMessagesManager();
        long now = System.currentTimeMillis();
        // Seconds become milliseconds through a long multiplier, so the default of 3 gives 3000.
        // With 0, a click passes unless the clock has gone back.
        long cooldownMs = plugin.getConfigManager().getConfig().getInt("items.visibility-item.cooldown-seconds", 3) * 1000L;
        Long last = lastToggle.get(player.getUniqueId());
        if (last != null && now - last < cooldownMs) {
            player.sendMessage(msg.visibilityCooldown());
            return;
        }
        // The time is stored only after the check passes, so clicks refused during the cooldown do
        // not restart the wait.
        lastToggle.put(player.getUniqueId(), now);

        for (Player other : Bukkit.getOnlinePlayers()) {
            if (other.equals(player)) continue;
            if (visible) {
                player.hidePlayer(plugin, other);
            } else {
                player.showPlayer(plugin, other);
            }
        }
        // Only the main hand is replaced, so the counterpart form goes where the clicked item was
        // held.
        player.getInventory().setItemInMainHand(visible
                ? ItemBuilder.visibilityItemHidden(plugin)
                : ItemBuilder.visibilityItemVisible(plugin));
        player.sendMessage(visible ? msg.visibilityHidden() : msg.visibilityVisible());
    }
}
