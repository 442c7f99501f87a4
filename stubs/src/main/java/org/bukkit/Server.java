// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.Server, only what the plugin calls.
package org.bukkit;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	List<World> getWorlds();

	World getWorld(String name);

	int getPort();

	String getIp();

	boolean dispatchCommand(CommandSender sender, String commandLine);

	ConsoleCommandSender getConsoleSender();

	OfflinePlayer[] getOfflinePlayers();

	int broadcast(String message, String permission);

	PluginCommand getPluginCommand(String name);

	Logger getLogger();
}
