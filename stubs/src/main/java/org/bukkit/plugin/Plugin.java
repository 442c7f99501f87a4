// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.plugin.Plugin, only what the plugin and
// the stand-in server use.
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin {

	PluginDescriptionFile getDescription();

	boolean isEnabled();

	Logger getLogger();

	String getName();
}
