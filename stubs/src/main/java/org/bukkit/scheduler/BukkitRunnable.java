// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.scheduler.BukkitRunnable, only what the
// plugin calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	private BukkitTask task;

	public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		if (task != null) {
			throw new IllegalStateException("Already scheduled as " + task.getTaskId());
		}
		task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
		return task;
	}

	public synchronized void cancel() {
		if (task == null) {
			throw new IllegalStateException("Not scheduled yet");
		}
		task.cancel();
	}
}
