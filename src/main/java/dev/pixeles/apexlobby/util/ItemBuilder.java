/*
 * Static factory for the lobby items: the selector and the two states of the visibility toggle.
 * Each method reads its material and display name from the config on every call. An unmatched
 * material name falls back to a built-in one, and the name is coloured through ColorUtil.
 */
package dev.pixeles.apexlobby.util;

import dev.pixeles.apexlobby.ApexLobby;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class ItemBuilder {

    private ItemBuilder() {}

    public static ItemStack guiSelectorItem(ApexLobby plugin) {
        FileConfiguration cfg = plugin.getConfigManager().getConfig();
        // matchMaterial ignores case, so compass and COMPASS both match. An unknown name returns
        // null, which falls back to the compass instead of failing.
        Material mat = Material.matchMaterial(cfg.getString("items.gui-selector.material", "COMPASS"));
        if (mat == null) mat = Material.COMPASS;

        ItemStack item = new ItemStack(mat);
        // The meta is a copy, so it has to be set back on the stack after naming, or the display
        // name is lost.
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ColorUtil.color(
                cfg.getString("items.gui-selector.name", "&bServer Selector")));
        item.setItemMeta(meta);
        return item;
    }

    public static ItemStack visibilityItemVisible(ApexLobby plugin) {
        FileConfiguration cfg = plugin.getConfigManager().getConfig();
        Material mat = Material.matchMaterial(cfg.getString("items.visibility-item.visible-material", "LIME_DYE"));
        if (mat == null) mat = Material.LIME_DYE;

        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ColorUtil.color(
                cfg.getString("items.visibility-item.name-visible", "&aPlayers: Visible")));
        item.setItemMeta(meta);
        return item;
    }

    /**
     * The hidden variant uses its own keys and a grey dye default, so the two states can differ in
     * both material and name.
     */
    public static ItemStack visibilityItemHidden(ApexLobby plugin) {
        FileConfiguration cfg = plugin.getConfigManager().getConfig();
        Material mat = Material.matchMaterial(cfg.getString("items.visibility-item.hidden-material", "GRAY_DYE"));
        if (mat == null) mat = Material.GRAY_DYE;

        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ColorUtil.color(
                cfg.getString("items.visibility-item.name-hidden", "&cPlayers: Hidden")));
        item.setItemMeta(meta);
        return item;
    }
}
