/*
 * Loads each menu under the menus section of guis.yml into a map keyed by menu id. Each slot entry
 * becomes a finished ItemStack plus a click action. openMenu builds a new inventory from a menu's
 * items, and getMenuByTitle maps an open view's title back to its menu, so the coloured title
 * links an open inventory to its actions. reload clears the map before reading, so menus dropped
 * from the file disappear. If the menus section is missing, the map stays empty and openMenu does
 * nothing.
 */
package dev.pixeles.apexlobby.config;

import dev.pixeles.apexlobby.ApexLobby;
import dev.pixeles.apexlobby.util.ColorUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Reads the menus of guis.yml by id: a title, a size and items by slot, each with a material, a
 * name, a lore and an action run when it is clicked.
 */
public class GuiManager {

    /**
     * An item's action key accepts only these two names, in any letter case. Any other name makes
     * valueOf throw during reload.
     */
    public enum ActionType { COMMAND, MESSAGE }

    private final ApexLobby plugin;
    private final Map<String, GuiMenu> menus = new HashMap<>();

    public GuiManager(ApexLobby plugin) {
        this.plugin = plugin;
        reload();
    }

    public void reload() {
        menus.clear();
        ConfigurationSection root = YamlConfiguration.loadConfiguration(
                new File(plugin.getDataFolder(), "guis.yml")).getConfigurationSection("menus");
        if (root == null) return;

        // getKeys(false) takes only the direct children of menus, so each key there is one menu
        // id.
        for (String id : root.getKeys(false)) {
            ConfigurationSection menu = root.getConfigurationSection(id);
            Map<Integer, GuiItem> items = new HashMap<>();
            ConfigurationSection slots = menu.getConfigurationSection("items");
            if (slots != null) {
                for (String slot : slots.getKeys(false)) {
                    // Slot keys are parsed as integers: the key 11 puts the item in slot 11, and a
                    // key that is not a number makes parseInt throw.
                    items.put(Integer.parseInt(slot), readItem(slots.getConfigurationSection(slot)));
                }
            }
            // The title is coloured once here and stored that way, which is the form
            // getMenuByTitle compares against. A missing title falls back to the id, and a missing
            // size to 27, three rows of nine.
            menus.put(id, new GuiMenu(ColorUtil.color(menu.getString("title", id)), menu.getInt("size", 27), items));
        }
    }

    private GuiItem readItem(ConfigurationSection sec) {
        // An unknown material name falls back to paper instead of failing.
        Material mat = Material.matchMaterial(sec.getString("material", "PAPER"));
        ItemStack item = new ItemStack(mat == null ? Material.PAPER : mat);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ColorUtil.color(sec.getString("name", "")));
        // Each lore line is coloured on its own. A missing lore key gives an empty list, so the
        // item has no lore lines.
        meta.setLore(sec.getStringList("lore").stream().map(ColorUtil::color).toList());
        item.setItemMeta(meta);
        // An item without an action is a MESSAGE with an empty text, which does nothing.
        ActionType action = ActionType.valueOf(sec.getString("action", "MESSAGE").toUpperCase());
        return new GuiItem(item, action, sec.getString("value", ""));
    }

    /** The menu whose coloured title is the given view title, or null. */
    public GuiMenu getMenuByTitle(String title) {
        // If two menus share a coloured title, the first one the HashMap yields wins, and that
        // order is not defined.
        for (GuiMenu menu : menus.values()) {
            if (menu.getTitle().equals(title)) return menu;
        }
        return null;
    }

    public void openMenu(Player player, String id) {
        GuiMenu menu = menus.get(id);
        if (menu == null) return;
        // No holder is given, so later code can tell the view apart only by its title.
        Inventory inv = Bukkit.createInventory(null, menu.getSize(), menu.getTitle());
        menu.getItems().forEach((slot, item) -> inv.setItem(slot, item.getItem()));
        player.openInventory(inv);
    }

    /**
     * One parsed menu. Its title is already colour-translated, and its items are keyed by slot
     * number.
     */
    public static class GuiMenu {

        private final String title;
        private final int size;
        private final Map<Integer, GuiItem> items;

        public GuiMenu(String title, int size, Map<Integer, GuiItem> items) {
            this.title = title;
            this.size = size;
            this.items = items;
        }

        public String getTitle() {
            return title;
        }

        public int getSize() {
            return size;
        }

        public Map<Integer, GuiItem> getItems() {
            return items;
        }
    }

    /**
     * Pairs the display item with its action. actionValue is the raw value string from guis.yml,
     * empty when the key is absent.
     */
    public static class GuiItem {

        private final ItemStack item;
        private final ActionType actionType;
        private final String actionValue;

        public GuiItem(ItemStack item, ActionType actionType, String actionValue) {
            this.item = item;
            this.actionType = actionType;
            this.actionValue = actionValue;
        }

        public ItemStack getItem() {
            return item;
        }

        public ActionType getActionType() {
            return actionType;
        }

        public String getActionValue() {
            return actionValue;
        }
    }
}
