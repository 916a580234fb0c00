// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit.event;

/**
 * Stand-in for the Bukkit API's Event. Every stand-in event can be cancelled; the host reads that
 * after the handlers ran.
 */
public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
