// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {

    public AsyncPlayerChatEvent(Player who) {
        super(who);
    }
}
