/*
 * Contract for sending a JSON chat message string to one player.
 */
package com.zenneza.interfaces;

import org.bukkit.entity.Player;

public interface MessageUtil {
	
	public void sendJson(Player p, String s);

}
