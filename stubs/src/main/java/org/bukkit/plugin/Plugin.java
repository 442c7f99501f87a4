// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.plugin.Plugin, only what the plugin and
// the stand-in server use.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {

	File getDataFolder();

	PluginDescriptionFile getDescription();

	Server getServer();

	boolean isEnabled();

	void onDisable();

	void onEnable();

	Logger getLogger();

	String getName();
}
