// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.event.Event.
package org.bukkit.event;

public abstract class Event {

	public String getEventName() {
		return getClass().getSimpleName();
	}

	public abstract HandlerList getHandlers();
}
