// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.event.HandlerList, the listeners
// registered for one event class.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

public class HandlerList {

	private static final List<HandlerList> allLists = new ArrayList<>();
	private final List<RegisteredListener> handlers = new ArrayList<>();

	public HandlerList() {
		synchronized (allLists) {
			allLists.add(this);
		}
	}

	/**
	 * No priorities here: listeners run in registration order, and a repeat is kept, where Bukkit
	 * throws.
	 */
	public synchronized void register(RegisteredListener listener) {
		handlers.add(listener);
	}

	public synchronized RegisteredListener[] getRegisteredListeners() {
		return handlers.toArray(new RegisteredListener[0]);
	}

	public static void unregisterAll(Plugin plugin) {
		synchronized (allLists) {
			for (HandlerList list : allLists) {
				synchronized (list) {
					list.handlers.removeIf(listener -> listener.getPlugin() == plugin);
				}
			}
		}
	}
}
