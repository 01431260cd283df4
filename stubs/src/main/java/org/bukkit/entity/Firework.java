// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public interface Firework extends Entity {

    FireworkMeta getFireworkMeta();

    void setFireworkMeta(FireworkMeta meta);
}
