// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

import standin.StubMeta;

public class ItemStack {

    private final Material type;
    private ItemMeta meta = new StubMeta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public ItemMeta getItemMeta() {
        return meta;
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta;
        return true;
    }

    /** Alike when type, name and lore match. */
    public boolean isSimilar(ItemStack stack) {
        return stack != null && type == stack.type && meta.equals(stack.meta);
    }

    @Override
    public String toString() {
        return type + " " + meta;
    }
}
