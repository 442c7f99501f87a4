// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.command.CommandSender, only what the
// plugin calls. On the stand-in a player holds permissions only while op; the console holds all.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String name);
}
