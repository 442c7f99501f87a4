// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.plugin.PluginManager, only what the
// plugin and the stand-in server use.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {

	Plugin[] getPlugins();

	void callEvent(Event event);

	void disablePlugin(Plugin plugin);

	void registerEvents(Listener listener, Plugin plugin);
}
