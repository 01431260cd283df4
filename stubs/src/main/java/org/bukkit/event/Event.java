// Stand-in for the Bukkit API (see README): only what ApexLobby calls.
package org.bukkit.event;

/** Holds the cancelled flag here, once, for the events that implement Cancellable. */
public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
