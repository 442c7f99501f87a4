/*
 * Custom Bukkit event carrying the show it concerns; getHandlers and the static getHandlerList
 * return one shared handler list, as Bukkit's event system requires.
 */
package com.zenneza.supershows.events;

import com.zenneza.interfaces.Show;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ShowStartEvent extends Event{
	
	private static final HandlerList handlers = new HandlerList();
	
	private Show show;
	
	public ShowStartEvent(Show show) {
		this.show = show;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
	
	public static HandlerList getHandlerList() {
		return handlers;
	}
	
	public Show getShow() {
		return show;
	}
}
