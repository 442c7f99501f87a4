// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.plugin.RegisteredListener, one
// @EventHandler method of a plugin's listener.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public class RegisteredListener {

	private final Listener listener;
	private final Method method;
	private final Plugin plugin;

	public RegisteredListener(Listener listener, Method method, Plugin plugin) {
		this.listener = listener;
		this.method = method;
		this.plugin = plugin;
		method.setAccessible(true);
	}

	public Plugin getPlugin() {
		return plugin;
	}

	/** Hands the event to the method if it takes that kind of event. */
	public void callEvent(Event event) throws Throwable {
		if (method.getParameterTypes()[0].isInstance(event)) {
			try {
				method.invoke(listener, event);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		}
	}
}
