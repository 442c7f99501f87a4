// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.event.player.AsyncPlayerChatEvent, only what the
// plugin calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	/**
	 * Final here; Bukkit's event also lets listeners change it with setMessage.
	 */
	private final String message;
	private boolean cancel;

	public AsyncPlayerChatEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() {
		return message;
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
