// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.event.Cancellable.
package org.bukkit.event;

public interface Cancellable {

	boolean isCancelled();

	void setCancelled(boolean cancel);
}
