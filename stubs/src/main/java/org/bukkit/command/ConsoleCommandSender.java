// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.command.ConsoleCommandSender.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
