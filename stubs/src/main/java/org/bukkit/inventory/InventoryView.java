// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/** What a player has open: a menu with its title. */
public abstract class InventoryView {

    public abstract HumanEntity getPlayer();

    public abstract String getTitle();
}
