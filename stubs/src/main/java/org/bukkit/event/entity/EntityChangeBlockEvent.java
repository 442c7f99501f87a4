// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.event.entity.EntityChangeBlockEvent,
// only what the plugin calls: fired when a falling block lands, before its block is placed.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class EntityChangeBlockEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	private final Entity entity;
	private boolean cancel;

	public EntityChangeBlockEvent(Entity what) {
		this.entity = what;
	}

	public Entity getEntity() {
		return entity;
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
