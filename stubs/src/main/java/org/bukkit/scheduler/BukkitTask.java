// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit.scheduler;

/**
 * Stand-in for the Bukkit API's BukkitTask: a task that TickScheduler runs at its tick, once or
 * every period, until it is cancelled.
 */
public class BukkitTask {

    final Runnable runnable;
    final long period;
    final boolean async;
    long nextTick;
    private volatile boolean cancelled;

    BukkitTask(Runnable runnable, long nextTick, long period, boolean async) {
        this.runnable = runnable;
        this.nextTick = nextTick;
        this.period = period;
        this.async = async;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
