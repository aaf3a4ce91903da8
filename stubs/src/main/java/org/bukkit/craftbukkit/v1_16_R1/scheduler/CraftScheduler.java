// Stand-in for the Minecraft server: the main thread, ticking 20 times a second, and its task queue.
package org.bukkit.craftbukkit.v1_16_R1.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.locks.LockSupport;
import java.util.logging.Level;

import org.bukkit.craftbukkit.v1_16_R1.CraftServer;
import org.bukkit.plugin.IllegalPluginAccessException;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public final class CraftScheduler implements BukkitScheduler {
    private static final class Task implements BukkitTask {
        final int id;
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        long nextRun;
        volatile boolean cancelled;

        Task(int id, Plugin plugin, Runnable runnable, long nextRun, long period) {
            this.id = id;
            this.plugin = plugin;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }

        @Override
        public int getTaskId() {
            return id;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private final Thread mainThread;
    private final CraftServer server;
    private int lastId;
    private volatile long currentTick;

    public CraftScheduler(CraftServer server) {
        this.server = server;
        mainThread = new Thread(this::loop, "Server thread");
        mainThread.setDaemon(true);
    }

    /** Starts the main thread. */
    public void start() {
        mainThread.start();
    }

    public long getCurrentTick() {
        return currentTick;
    }

    private void loop() {
        long next = System.nanoTime();
        while (true) {
            currentTick++;
            List<Task> due = new ArrayList<>();
            synchronized (tasks) {
                for (Iterator<Task> it = tasks.iterator(); it.hasNext();) {
                    Task task = it.next();
                    if (task.nextRun <= currentTick) {
                        due.add(task);
                        if (task.period > 0)
                            task.nextRun = currentTick + task.period;
                        else
                            it.remove();
                    }
                }
            }
            for (Task task : due)
                if (!task.cancelled)
                    run(task.runnable, "Task #" + task.id);
            run(server::tick, "Tick " + currentTick);
            next += 50_000_000L;
            long sleep = next - System.nanoTime();
            if (sleep > 0)
                LockSupport.parkNanos(sleep);
            else
                next = System.nanoTime();
        }
    }

    private static void run(Runnable runnable, String name) {
        try {
            runnable.run();
        } catch (Throwable ex) {
            CraftServer.LOGGER.log(Level.WARNING, name + " generated an exception", ex);
        }
    }

    private static void validate(Plugin plugin) {
        // A null plugin is accepted here, which the host uses for its own tasks; Bukkit rejects a
        // null plugin with IllegalArgumentException.
        if (plugin != null && !plugin.isEnabled())
            throw new IllegalPluginAccessException("Plugin attempted to register task while disabled");
    }

    private Task add(Plugin plugin, Runnable runnable, long delay, long period) {
        validate(plugin);
        synchronized (tasks) {
            Task task = new Task(++lastId, plugin, runnable, currentTick + Math.max(delay, 1), period);
            tasks.add(task);
            return task;
        }
    }

    /** Queues the call for the next tick, or makes it at once on the main thread (where waiting would deadlock). */
    private <T> FutureTask<T> submit(Plugin plugin, Callable<T> callable) {
        FutureTask<T> future = new FutureTask<>(callable);
        if (Thread.currentThread() != mainThread) {
            add(plugin, future, 0, -1);
        } else {
            validate(plugin);
            future.run();
        }
        return future;
    }

    /** Host only: runs the call on the main thread and waits for its result. */
    public <T> T sync(Callable<T> callable) throws Exception {
        try {
            return submit(null, callable).get();
        } catch (ExecutionException ex) {
            throw ex.getCause() instanceof Exception ? (Exception) ex.getCause() : ex;
        }
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return add(plugin, task, delay, -1).id;
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
        return scheduleSyncDelayedTask(plugin, task, 0);
    }

    @Override
    public <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> task) {
        return submit(plugin, task);
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return add(plugin, task, 0, -1);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return add(plugin, task, delay, Math.max(period, 1));
    }

    @Override
    public void cancelTask(int taskId) {
        synchronized (tasks) {
            tasks.removeIf(task -> task.id == taskId && cancel(task));
        }
    }

    private static boolean cancel(Task task) {
        task.cancelled = true;
        if (task.runnable instanceof Future)
            ((Future<?>) task.runnable).cancel(false);
        return true;
    }

    /** Host only: drops the plug-in's tasks; waiting callSyncMethod futures are cancelled. */
    public void cancelTasks(Plugin plugin) {
        synchronized (tasks) {
            tasks.removeIf(task -> task.plugin == plugin && cancel(task));
        }
    }
}
