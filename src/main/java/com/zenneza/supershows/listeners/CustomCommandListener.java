/*
 * Lets players run the plugin command under any configured alias. Before Bukkit dispatches a
 * command, the first word with its slashes removed is compared in lowercase against Main.aliases.
 * On a match, the rest of the message becomes the argument array and SuperShowsCommand handles it
 * with the player as sender. The event is then cancelled so the server does not also process it.
 */
package com.zenneza.supershows.listeners;

import com.zenneza.supershows.Main;
import com.zenneza.supershows.commands.SuperShowsCommand;

import java.util.Arrays;

import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CustomCommandListener implements Listener{
	
	SuperShowsCommand command = new SuperShowsCommand();
	
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e){
		String cmd = e.getMessage().split(" ")[0].replace("/", "");
		String[] args;
		
		if(Main.plugin.getConfig().getBoolean("settings.debug")){
			Main.plugin.getLogger().info("Message: " + e.getMessage());
			Main.plugin.getLogger().info("Command: " + cmd);
		}
		
		// Stays empty when the alias is typed alone.
		args = new String[0];
		
		if(Main.aliases.contains(cmd.toLowerCase())){
			String temp = "";
			if(e.getMessage().split(" ").length > 1){
				// Drops the first word, so "/ss play a" leaves "play a".
				temp = e.getMessage().split(" ", 2)[1];
				if(Main.plugin.getConfig().getBoolean("settings.debug")){
					Main.plugin.getLogger().info("Arguments temp: " + temp);
				}
				args = temp.split(" ");
			}
			if(Main.plugin.getConfig().getBoolean("settings.debug")){
				Main.plugin.getLogger().info("Arguments: " + Arrays.toString(args));
			}
			CommandSender sender = e.getPlayer();
			command.command(sender, args);
			e.setCancelled(true);
		}
	}

}
