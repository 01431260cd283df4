// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.block;

import org.bukkit.World;

public interface Block {

    World getWorld();
}
