// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.scheduler.BukkitTask.
package org.bukkit.scheduler;

public interface BukkitTask {

	int getTaskId();

	void cancel();
}
