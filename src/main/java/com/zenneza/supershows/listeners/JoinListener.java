/*
 * On join, players holding supershows.* or supershows.update-message are told about a newer plugin
 * version, but only when the update checker setting is on.
 */
package com.zenneza.supershows.listeners;

import com.zenneza.supershows.Main;
import com.zenneza.supershows.utils.UpdaterUtil;

import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener{

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();

		if(p.hasPermission("supershows.*") || p.hasPermission("supershows.update-message")){
			if(Main.plugin.getConfig().getBoolean("settings.update-checker")){
				// Builds a fresh UpdaterUtil on each join, with the same project id as the startup
				// check in Main.
				UpdaterUtil updater = new UpdaterUtil(Main.plugin, 58889);
				try{
					
					// Nothing is sent when the plugin is current; the banner shows the latest
					// version and the resource link.
					if(updater.checkForUpdates()){
						p.sendMessage(Main.color("&7------------=== &3&lSuperShows Lite &7===------------"));
						p.sendMessage(Main.color("&7You are using an older version of " + Main.plugin.getDescription().getName() + "!"));
						p.sendMessage(Main.color("&7Download the newest version (" + updater.getLatestVersion() + ") here:"));
						p.sendMessage(Main.color("&3" + updater.getResourceURL()));
						p.sendMessage(Main.color("&7------------=== &3&lSuperShows Lite &7===------------"));
					}
					
				}catch(Exception ex){
					Logger log = Main.plugin.getLogger();
					log.warning("Could not check for updates! Stacktrace:");
					ex.printStackTrace();
				}
			}

		}
	}

}
