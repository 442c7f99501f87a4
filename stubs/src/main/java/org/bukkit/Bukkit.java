// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.Bukkit, only what the plugin calls.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	/** The stand-in server sets itself here when it is made. */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	public static OfflinePlayer[] getOfflinePlayers() {
		return server.getOfflinePlayers();
	}

	public static int broadcast(String message, String permission) {
		return server.broadcast(message, permission);
	}

	public static Logger getLogger() {
		return server.getLogger();
	}
}
