// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {

    void addEffect(FireworkEffect effect);

    void setPower(int power);
}
