/*
 * Custom Bukkit event carrying a show, one of its elements and a tick number. Bukkit needs both
 * the instance getHandlers and the static getHandlerList; both return the same shared handler
 * list, so every listener registered for this event receives it.
 */
package com.zenneza.supershows.events;

import com.zenneza.interfaces.Show;
import com.zenneza.interfaces.ShowElement;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ShowElementExecuteEvent extends Event {
	
	private static final HandlerList handlers = new HandlerList();
	
	private Show show;
	
	private ShowElement element;
	
	private int tick;
	
	public ShowElementExecuteEvent(Show show, ShowElement element, int tick) {
		this.show = show;
		this.element = element;
		this.tick = tick;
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
	
	public ShowElement getElement() {
		return element;
	}
	
	public int getTick() {
		return tick;
	}
	
}
