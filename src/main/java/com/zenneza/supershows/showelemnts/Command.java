/*
 * Runs one stored command line as the console sender each time it executes, and logs the command
 * text when settings.debug is true.
 */
package com.zenneza.supershows.showelemnts;

import com.zenneza.interfaces.ShowElement;
import com.zenneza.supershows.Main;

public class Command implements ShowElement{

	public String command;
	
	public Command(String command) {
		this.command = command;
	}
	
	@Override
	public void execute() {
		Main.plugin.getServer().dispatchCommand(Main.plugin.getServer().getConsoleSender(), command);
		if(Main.plugin.getConfig().getBoolean("settings.debug")) {
			Main.plugin.getLogger().info("Executed command: " + command);
		}
	}

}
