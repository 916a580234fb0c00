// Stand-in for the Bukkit API, which no registry here serves (see README.md, stubs/).
package org.bukkit.scheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the server's scheduler. Whoever plays the main thread calls tick(); each task runs
 * at the first tick after its delay, the asynchronous ones on another thread.
 */
public class TickScheduler implements BukkitScheduler {

    private final List<BukkitTask> tasks = new CopyOnWriteArrayList<>();
    private final ExecutorService async = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "Async task");
        thread.setDaemon(true);
        return thread;
    });
    private long currentTick;

    private synchronized BukkitTask schedule(Runnable runnable, long delay, long period, boolean async) {
        BukkitTask task = new BukkitTask(runnable, currentTick + Math.max(1, delay), period, async);
        tasks.add(task);
        return task;
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(task, 0, 0, false);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(task, delay, 0, false);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, period, false);
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        return schedule(task, 0, 0, true);
    }

    @Override
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, period, true);
    }

    /**
     * Runs the given number of ticks. A task that throws is reported and the others run on.
     */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            long tick;
            synchronized (this) {
                tick = ++currentTick;
            }
            for (BukkitTask task : tasks) {
                if (task.isCancelled() || task.nextTick > tick) {
                    continue;
                }
                if (task.period > 0) {
                    task.nextTick += task.period;
                } else {
                    tasks.remove(task);
                }
                if (task.async) {
                    async.execute(task.runnable);
                } else {
                    try {
                        task.runnable.run();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
            tasks.removeIf(BukkitTask::isCancelled);
        }
    }

    public void cancelTasks() {
        tasks.forEach(BukkitTask::cancel);
        tasks.clear();
    }
}
