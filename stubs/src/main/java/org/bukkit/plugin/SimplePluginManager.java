// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.plugin.SimplePluginManager, which loads
// plugins/*.jar, enables and disables them, and hands events to their listeners.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPluginLoader;

public final class SimplePluginManager implements PluginManager {

	private final Server server;
	private final List<Plugin> plugins = new ArrayList<>();

	public SimplePluginManager(Server server) {
		this.server = server;
	}

	public void loadPlugins(File directory) {
		File[] jars = directory.listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null) {
			return;
		}
		Arrays.sort(jars);
		for (File jar : jars) {
			try {
				plugins.add(JavaPluginLoader.loadPlugin(server, jar));
			} catch (Exception e) {
				server.getLogger().log(Level.SEVERE, "Could not load '" + jar + "'", e);
			}
		}
		sortByDepend();
	}

	/** Puts each plugin after the loaded plugins that its plugin.yml names in depend. */
	private void sortByDepend() {
		List<Plugin> sorted = new ArrayList<>();
		while (!plugins.isEmpty()) {
			Plugin next = plugins.get(0);
			for (Plugin plugin : plugins) {
				// A depend naming an unloaded plugin is ignored, and a cycle falls back to the
				// first plugin; Bukkit instead refuses to load such plugins.
				if (plugins.stream().noneMatch(other -> plugin.getDescription().getDepend().contains(other.getName()))) {
					next = plugin;
					break;
				}
			}
			plugins.remove(next);
			sorted.add(next);
		}
		plugins.addAll(sorted);
	}

	@Override
	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	public void enablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) {
			plugin.getLogger().info("Enabling " + plugin.getDescription().getFullName());
			try {
				JavaPluginLoader.setEnabled(plugin, true);
			} catch (Throwable e) {
				server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), e);
			}
		}
	}

	@Override
	public void disablePlugin(Plugin plugin) {
		if (plugin.isEnabled()) {
			plugin.getLogger().info("Disabling " + plugin.getDescription().getFullName());
			try {
				JavaPluginLoader.setEnabled(plugin, false);
			} catch (Throwable e) {
				server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), e);
			}
			server.getScheduler().cancelTasks(plugin);
			HandlerList.unregisterAll(plugin);
		}
	}

	/** Registers every @EventHandler method with the HandlerList of the event it takes. */
	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// No check that the plugin is enabled; Bukkit throws IllegalPluginAccessException for a
		// disabled one.
		for (Method method : listener.getClass().getDeclaredMethods()) {
			if (method.getAnnotation(EventHandler.class) != null && method.getParameterTypes().length == 1) {
				try {
					Method getHandlerList = method.getParameterTypes()[0].getMethod("getHandlerList");
					((HandlerList) getHandlerList.invoke(null)).register(new RegisteredListener(listener, method, plugin));
				} catch (ReflectiveOperationException e) {
					throw new IllegalArgumentException("Cannot register " + method + " of " + plugin.getName(), e);
				}
			}
		}
	}

	/** A listener's exception is logged, and the other listeners still get the event. */
	@Override
	public void callEvent(Event event) {
		// Listeners run in registration order; Bukkit orders them by EventPriority.
		for (RegisteredListener listener : event.getHandlers().getRegisteredListeners()) {
			if (listener.getPlugin().isEnabled()) {
				try {
					listener.callEvent(event);
				} catch (Throwable e) {
					server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to "
							+ listener.getPlugin().getDescription().getFullName(), e);
				}
			}
		}
	}
}
