// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.event.server.ServerCommandEvent, fired
// for each command typed in the console.
package org.bukkit.event.server;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ServerCommandEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	private final CommandSender sender;
	/**
	 * Final here; Bukkit lets listeners replace the command with setCommand.
	 */
	private final String command;
	private boolean cancel;

	public ServerCommandEvent(CommandSender sender, String command) {
		this.sender = sender;
		this.command = command;
	}

	public String getCommand() {
		return command;
	}

	public CommandSender getSender() {
		return sender;
	}

	@Override
	public boolean isCancelled() {
		return cancel;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
