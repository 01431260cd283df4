// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit;

import org.bukkit.entity.Entity;

public interface World {

    String getName();

    <T extends Entity> T spawn(Location location, Class<T> clazz);
}
