/*
 * Console counterpart of CustomCommandListener: a console command whose first word matches a
 * configured alias is split into arguments, run through SuperShowsCommand with the console as
 * sender, and cancelled.
 */
package com.zenneza.supershows.listeners;

import com.zenneza.supershows.Main;
import com.zenneza.supershows.commands.SuperShowsCommand;

import java.util.Arrays;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerCommandEvent;

public class ServerCommandListener implements Listener{
	
	SuperShowsCommand command = new SuperShowsCommand();
	
	@EventHandler
	public void onCommand(ServerCommandEvent e){
		// Console commands carry no leading slash, so none is stripped here; the lowercase
		// comparison below makes alias matching case-insensitive.
		String cmd = e.getCommand().split(" ")[0];
		String[] args;
		
		if(Main.plugin.getConfig().getBoolean("settings.debug")){
			Main.plugin.getLogger().info("Message: " + e.getCommand());
			Main.plugin.getLogger().info("Command: " + cmd);
		}
		
		args = new String[0];
		
		if(Main.aliases.contains(cmd.toLowerCase())){
			String temp = "";
			if(e.getCommand().split(" ").length > 1){
				temp = e.getCommand().split(" ", 2)[1];
				if(Main.plugin.getConfig().getBoolean("settings.debug")){
					Main.plugin.getLogger().info("Arguments temp: " + temp);
				}
				args = temp.split(" ");
			}
			if(Main.plugin.getConfig().getBoolean("settings.debug")){
				Main.plugin.getLogger().info("Arguments: " + Arrays.toString(args));
			}
			command.command(e.getSender(), args);
			// Cancelled so the server does not also dispatch the command itself.
			e.setCancelled(true);
		}
	}

}
