// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.scheduler.BukkitScheduler, only what the
// plugin calls. Tasks run on the server's main thread, counted in ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);

	BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);

	void cancelTasks(Plugin plugin);
}
