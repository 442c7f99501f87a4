// Stand-in (stubs/) for CraftBukkit of the build v1_12_R1: the scheduler. Each heartbeat is one
// tick; a task runs at the earliest on the tick after the one that scheduled it.
package org.bukkit.craftbukkit.v1_12_R1.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class CraftScheduler implements BukkitScheduler {

	private final Logger logger;
	private final List<CraftTask> tasks = new ArrayList<>();
	private int ids;
	private long currentTick;

	public CraftScheduler(Logger logger) {
		this.logger = logger;
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return runTaskTimer(plugin, task, delay, -1).getTaskId();
	}

	/** A period below 1 runs the task once. */
	@Override
	public synchronized BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		CraftTask scheduled = new CraftTask(++ids, plugin, task, currentTick + Math.max(1, delay), period);
		tasks.add(scheduled);
		return scheduled;
	}

	@Override
	public synchronized void cancelTasks(Plugin plugin) {
		for (CraftTask task : tasks) {
			if (task.plugin == plugin) {
				task.cancel();
			}
		}
	}

	/** Runs the tasks due on the next tick; a task's exception is logged. */
	public void mainThreadHeartbeat() {
		List<CraftTask> due = new ArrayList<>();
		synchronized (this) {
			currentTick++;
			tasks.removeIf(CraftTask::isCancelled);
			for (CraftTask task : tasks) {
				if (task.nextRun <= currentTick) {
					due.add(task);
				}
			}
		}
		for (CraftTask task : due) {
			if (!task.isCancelled()) {
				try {
					task.task.run();
				} catch (Throwable e) {
					logger.log(Level.WARNING, "Task #" + task.id + " for " + task.plugin.getName() + " generated an exception", e);
				}
				if (task.period < 1) {
					task.cancel();
				}
				task.nextRun = currentTick + task.period;
			}
		}
	}

	private static class CraftTask implements BukkitTask {

		private final int id;
		private final Plugin plugin;
		private final Runnable task;
		private final long period;
		private long nextRun;
		private volatile boolean cancelled;

		CraftTask(int id, Plugin plugin, Runnable task, long nextRun, long period) {
			this.id = id;
			this.plugin = plugin;
			this.task = task;
			this.nextRun = nextRun;
			this.period = period;
		}

		@Override
		public int getTaskId() {
			return id;
		}

		public boolean isCancelled() {
			return cancelled;
		}

		@Override
		public void cancel() {
			cancelled = true;
		}
	}
}
