/*
 * Turns chat from players in show edit mode into edit commands. The message is split on spaces,
 * the first word selects the action, and the remaining words go as strings to ShowUtil, which
 * parses and stores them. When words are missing, a usage hint is sent back to the player instead.
 * Chat from players who are not editing is left untouched.
 */
package com.zenneza.supershows.listeners;

import com.zenneza.supershows.Main;
import com.zenneza.supershows.utils.ShowUtil;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AsyncPlayerChatListener implements Listener{

	@SuppressWarnings({ "static-access", "deprecation" })
	@EventHandler
	public void onPlayerAsyncChat(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		// Splits on single spaces, so mess[0] is the subcommand.
		String[] mess = e.getMessage().split(" ");

		if(ShowUtil.isEditing(p)){
			// Cancelled so edit commands never reach public chat, even invalid ones.
			e.setCancelled(true);

			// editMode holds the show each player is editing; if that show no longer exists, no
			// command runs.
			if(ShowUtil.existShow(ShowUtil.editMode.get(p)) == true){
				if(mess[0].equalsIgnoreCase("exit")){
					p.sendMessage(Main.color("&7[&3SuperShows&7] You left edit mode and all changes have been saved"));
					ShowUtil.exitEditing(p);
					
				}else if(mess[0].equalsIgnoreCase("set")){
					if(mess.length >= 4){
						// Only the fourth word is passed as arguments, so the arguments must not
						// contain spaces; any further words are dropped.
						ShowUtil.setElement(p, mess[1], mess[2], mess[3]);
					}else{
						p.sendMessage(Main.color("&7[&3SuperShows&7] Set usage: &3set <id> <ticks> <JSON arguments>"));
					}
					
				}else if(mess[0].equalsIgnoreCase("move")){
					if(mess.length >= 4){
						ShowUtil.moveElement(p, mess[1], mess[2], mess[3]);
					}else{
						p.sendMessage(Main.color("&7[&3SuperShows&7] Move usage: &3move <id> <ticks> <JSON arguments>"));
					}
					
				}else if(mess[0].equalsIgnoreCase("execute")){
					if(mess.length >= 3){
						// For command, everything after the ticks becomes the command: "execute
						// command 20 say hi" blanks the first three words and yields ticks "20"
						// and command "say hi " with a trailing space.
						if(mess[1].equalsIgnoreCase("command")){
							if(mess.length >= 4){
								String ticks = mess[2];
								StringBuilder sb = new StringBuilder();
								mess[0] = "";
								mess[1] = "";
								mess[2] = "";
								for(String arg: mess){
									if(arg != ""){
										sb.append(arg + " ");
									}
								}
								ShowUtil.addCommand(p, ticks, sb.toString());
							}else{
								p.sendMessage(Main.color("&7[&3SuperShows&7] Execute usage: &3execute command <ticks> <command>"));
							}
						}else{
							if(mess.length >= 4){
								ShowUtil.executeElement(p, mess[1], mess[2], mess[3]);
							}else{
								// Arguments are optional for other element ids; without a fourth
								// word an empty string is passed.
								ShowUtil.executeElement(p, mess[1], mess[2], "");
							}
						}
					}else{
						p.sendMessage(Main.color("&7[&3SuperShows&7] Execute usage: &3execute <id/command> <ticks> [JSON arguments]"));
					}
					
				}else if(mess[0].equalsIgnoreCase("reset")){
					if(mess.length >= 3){
						ShowUtil.resetElement(p, mess[1], mess[2]);
					}else{
						p.sendMessage(Main.color("&7[&3SuperShows&7] Reset usage: &3reset <id> <ticks>"));
					}
					
				}else if(mess[0].equalsIgnoreCase("remove")){
					if(mess.length >= 3){
						if(mess.length >= 4){
							ShowUtil.removeElement(p, mess[1], mess[2], mess[3]);
						}else{
							// The line is optional; without a fourth word an empty string is
							// passed.
							ShowUtil.removeElement(p, mess[1], mess[2], "");
						}
					}else{
						p.sendMessage(Main.color("&7[&3SuperShows&7] Remove usage: &3remove <id> <ticks> [line]"));
					}
					
				}else{
					p.sendMessage(Main.color("&7[&3SuperShows&7] You are in edit mode, use: &3exit&7, &3set&7, &3move&7, &3execute, &3reset &7or &3remove"));
				}
				
			}else{
				p.sendMessage(Main.color("&7[&3SuperShows&7] Show doesn't exist anymore, type exit and create a new show"));
			}
		}

	}

}
