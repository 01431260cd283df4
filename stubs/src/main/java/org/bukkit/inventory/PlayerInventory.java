// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {

    void setItemInMainHand(ItemStack item);
}
