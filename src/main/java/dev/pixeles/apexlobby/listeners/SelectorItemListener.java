/*
 * Watches right-clicks in the air or on a block. When the held item matches the selector item
 * built by ItemBuilder, it cancels the interaction and has GuiManager open the menu whose id is
 * selector.
 */
package dev.pixeles.apexlobby.listeners;

import dev.pixeles.apexlobby.ApexLobby;
import dev.pixeles.apexlobby.util.ItemBuilder;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Right-clicking with the server selector item opens the "selector" menu of guis.yml.
 */
public class SelectorItemListener implements Listener {

    private final ApexLobby plugin;

    public SelectorItemListener(ApexLobby plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onUse(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        if (!ItemBuilder.guiSelectorItem(plugin).isSimilar(event.getItem())) return;
        // Cancelling keeps the same click from also using the item on the world.
        event.setCancelled(true);
        plugin.getGuiManager().openMenu(event.getPlayer(), "selector");
    }
}
