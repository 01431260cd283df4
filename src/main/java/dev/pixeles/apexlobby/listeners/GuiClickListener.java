/*
 * Intercepts inventory clicks by players and finds the configured menu whose title matches the
 * open view. It then runs the action bound to the clicked slot: either a command performed as the
 * player or a coloured chat message.
 */
package dev.pixeles.apexlobby.listeners;

import dev.pixeles.apexlobby.ApexLobby;
import dev.pixeles.apexlobby.config.GuiManager;
import dev.pixeles.apexlobby.util.ColorUtil;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class GuiClickListener implements Listener {

    private final ApexLobby plugin;

    public GuiClickListener(ApexLobby plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) return;

        // The view title is the only key used to recognise a menu, and a title matching none
        // leaves the click untouched.
        String title = event.getView().getTitle();
        GuiManager.GuiMenu menu = plugin.getGuiManager().getMenuByTitle(title);
        if (menu == null) return;

        // always cancel clicks inside our GUIs
        event.setCancelled(true);

        int rawSlot = event.getRawSlot();
        // Raw slots count the top inventory first, so with size 27 a raw slot of 30 lies in the
        // player's own inventory and is ignored. Negative slots (clicks outside the window) are
        // ignored too, but both stay cancelled.
        if (rawSlot < 0 || rawSlot >= menu.getSize()) return;

        GuiManager.GuiItem guiItem = menu.getItems().get(rawSlot);
        if (guiItem == null) return;

        switch (guiItem.getActionType()) {
            case COMMAND -> {
                String cmd = guiItem.getActionValue();
                if (!cmd.isEmpty()) {
                    // The menu closes before the command executes, and an empty action value skips
                    // both steps.
                    player.closeInventory();
                    player.performCommand(cmd);
                }
            }
            case MESSAGE -> {
                String msg = guiItem.getActionValue();
                if (!msg.isEmpty()) player.sendMessage(ColorUtil.color(msg));
            }
        }
    }
}
