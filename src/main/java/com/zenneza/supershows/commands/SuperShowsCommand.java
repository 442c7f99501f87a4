/*
 * Turns /supershows arguments into calls on LocationManager, ElementUtil and ShowUtil. command()
 * picks a group from the first argument, and location(), element() or show() picks the action from
 * the second; anything unmatched gets the full help. Each action first passes isReady, which
 * checks the permission supershows.<group>.<action> and then the argument count, and some actions
 * also pass isPlayer or isNumeric. Checks joined by && stop at the first failure, so the sender
 * gets one message. Usage lines are looked up in HELP, so a new subcommand needs its line there as
 * well as its branch.
 */
package com.zenneza.supershows.commands;

import com.zenneza.supershows.Main;
import com.zenneza.supershows.locations.LocationManager;
import com.zenneza.supershows.utils.ElementUtil;
import com.zenneza.supershows.utils.ReloadUtil;
import com.zenneza.supershows.utils.ShowUtil;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The supershows command. Main makes it the executor of /supershows, and both command listeners
 * hand their aliases to command().
 */
public class SuperShowsCommand implements CommandExecutor{
	
	/**
	 * Every subcommand with its arguments, in the order help lists them. A usage message shows the
	 * line of its subcommand.
	 */
	private static final String[] HELP = {
			"help",
			"reload",
			"location set <name>",
			"location remove <name>",
			"location clear",
			"location show",
			"location hide",
			"location execute <name> <bloom/shooter> [-s:size -h:height -t:times -b:block:color]",
			"element create <bloom/shooter/moveable> <location> [JSON arguments]",
			"element remove <id>",
			"element clear",
			"element set <id> <JSON arguments>",
			"element execute <id> [JSON arguments]",
			"element move <id> <JSON arguments>",
			"element reset <id>",
			"show create <name>",
			"show edit <name>",
			"show start <name>",
			"show stop <name>",
			"show clear <name>",
			"show delete <name>",
			"show remove <show> <bloom/shooter/command> <element> <ticks>"
	};
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		command(sender, args);
		// Returning true keeps Bukkit from sending the command's usage text from the plugin
		// description, so every reply comes from command().
		return true;
	}
	
	public void command(CommandSender sender, String[] args){
		// A group word alone, such as "location", fails the args.length >= 2 tests below and falls
		// to the last branch; this matters because the group methods read args[1] without checking
		// it.
		if(args.length == 0 || args[0].equalsIgnoreCase("help")){
			help(sender);
			
		}else if(args[0].equalsIgnoreCase("reload")){
			// Reload has no second argument, so it checks its permission directly; isReady would
			// read args[1] and throw on a one-word command.
			if(hasPermission(sender, "supershows.reload")){
				if(ReloadUtil.reload()){
					sender.sendMessage(Main.color("&7[&3SuperShows&7] The plugin has been &asuccessfully &7reloaded"));
				}else{
					sender.sendMessage(Main.color("&7[&3SuperShows&7] &cSomething went wrong while reloading the plugin"));
				}
			}
			
		}else if(args[0].equalsIgnoreCase("location") && args.length >= 2){
			location(sender, args);
			
		}else if(args[0].equalsIgnoreCase("element") && args.length >= 2){
			element(sender, args);
			
		}else if(args[0].equalsIgnoreCase("show") && args.length >= 2){
			show(sender, args);
			
		}else{
			help(sender);
		}
	}
	
	private void location(CommandSender sender, String[] args){
		if(args[1].equalsIgnoreCase("set")){
			// The permission is checked before the sender type, so a console without the
			// permission hears only about the permission.
			if(isReady(sender, args, 3) && isPlayer(sender)){
				Player p = (Player) sender;
				LocationManager.addLocation(p, args[2], p.getLocation());
			}
			
		}else if(args[1].equalsIgnoreCase("remove")){
			if(isReady(sender, args, 3)){
				LocationManager.removeLocation(sender, args[2]);
			}
			
		}else if(args[1].equalsIgnoreCase("clear")){
			if(isReady(sender, args, 2)){
				LocationManager.clearLocations(sender);
			}
			
		}else if(args[1].equalsIgnoreCase("show")){
			if(isReady(sender, args, 2)){
				LocationManager.visualizeLocations();
			}
			
		}else if(args[1].equalsIgnoreCase("hide")){
			if(isReady(sender, args, 2)){
				LocationManager.hideLocations();
			}
			
		}else if(args[1].equalsIgnoreCase("execute")){
			// Four words are needed: location, execute, the name and the type; the flags after
			// them are optional.
			if(isReady(sender, args, 4)){
				// LocationManager.executeElement throws on a type that is no ElementType and does
				// nothing for a moveable, so only bloom and shooter reach it.
				if(args[3].equalsIgnoreCase("bloom") || args[3].equalsIgnoreCase("shooter")){
					// The flags are rejoined from index 4, so "-s:1 -t:2" arrives as one string,
					// and as "" when none were given.
					LocationManager.executeElement(args[2], args[3], join(args, 4));
				}else{
					sender.sendMessage(Main.color("&7[&3SuperShows&7] &7That is an invalid type, use &3bloom&7 &7or &3shooter"));
				}
			}
			
		}else{
			help(sender);
		}
	}
	
	private void element(CommandSender sender, String[] args){
		if(args[1].equalsIgnoreCase("create")){
			if(isReady(sender, args, 4)){
				ElementUtil.newElement(sender, args[2], args[3], join(args, 4));
			}
			
		}else if(args[1].equalsIgnoreCase("remove")){
			// isReady must come first: with only two arguments, isNumeric would read args[2] past
			// the end of the array. Once parseInt has passed, Integer.valueOf cannot fail.
			if(isReady(sender, args, 3) && isNumeric(sender, args, args[2])){
				ElementUtil.removeElement(sender, Integer.valueOf(args[2]));
			}
			
		}else if(args[1].equalsIgnoreCase("clear")){
			if(isReady(sender, args, 2)){
				ElementUtil.clearElements(sender);
			}
			
		}else if(args[1].equalsIgnoreCase("set")){
			// set and move require the JSON, hence 4 words, while execute takes it as optional and
			// needs only 3.
			if(isReady(sender, args, 4) && isNumeric(sender, args, args[2])){
				// Bukkit splits the JSON at spaces, so {"size": 2} arrives as two arguments, and
				// join puts it back together from index 3.
				ElementUtil.setElement(sender, Integer.valueOf(args[2]), join(args, 3));
			}
			
		}else if(args[1].equalsIgnoreCase("execute")){
			if(isReady(sender, args, 3) && isNumeric(sender, args, args[2])){
				ElementUtil.executeElement(sender, Integer.valueOf(args[2]), join(args, 3));
			}
			
		}else if(args[1].equalsIgnoreCase("move")){
			if(isReady(sender, args, 4) && isNumeric(sender, args, args[2])){
				ElementUtil.moveElement(sender, Integer.valueOf(args[2]), join(args, 3));
			}
			
		}else if(args[1].equalsIgnoreCase("reset")){
			if(isReady(sender, args, 3) && isNumeric(sender, args, args[2])){
				ElementUtil.resetElement(sender, Integer.valueOf(args[2]));
			}
			
		}else{
			help(sender);
		}
	}
	
	private void show(CommandSender sender, String[] args){
		if(args[1].equalsIgnoreCase("create")){
			// A new show goes straight into edit mode, as createShow's message says.
			if(isReady(sender, args, 3) && isPlayer(sender)){
				// Edit mode is entered only when createShow reports success, so a failed create
				// leaves the player as they were.
				if(ShowUtil.createShow((Player) sender, args[2])){
					ShowUtil.enterEditing((Player) sender, args[2]);
				}
			}
			
		}else if(args[1].equalsIgnoreCase("edit")){
			if(isReady(sender, args, 3) && isPlayer(sender)){
				ShowUtil.enterEditing((Player) sender, args[2]);
			}
			
		}else if(args[1].equalsIgnoreCase("start")){
			if(isReady(sender, args, 3)){
				ShowUtil.startShow(sender, args[2]);
			}
			
		}else if(args[1].equalsIgnoreCase("stop")){
			if(isReady(sender, args, 3)){
				// The show ends on its next tick.
				if(ShowUtil.stopShow(args[2])){
					sender.sendMessage(Main.color("&7[&3SuperShows&7] &7You &asuccessfully &7stopped the show &3" + args[2].toLowerCase()));
				}else{
					sender.sendMessage(Main.color("&7[&3SuperShows&7] &7That show isn't playing"));
				}
			}
			
		}else if(args[1].equalsIgnoreCase("clear")){
			if(isReady(sender, args, 3)){
				ShowUtil.clearShow(sender, args[2]);
			}
			
		}else if(args[1].equalsIgnoreCase("delete")){
			if(isReady(sender, args, 3)){
				ShowUtil.deleteShow(sender, args[2]);
			}
			
		}else if(args[1].equalsIgnoreCase("remove")){
			// Six words are needed: show, remove, show name, type, element and ticks; only the
			// ticks are checked as a number, and the element goes on as text.
			if(isReady(sender, args, 6) && isNumeric(sender, args, args[5])){
				ShowUtil.removeElement(sender, args[2], args[3], args[4], args[5]);
			}
			
		}else{
			help(sender);
		}
	}
	
	/**
	 * Players get each line as JSON that puts the command in their chat when clicked; the console
	 * gets plain text.
	 */
	private void help(CommandSender sender){
		sender.sendMessage(Main.color("&7------------=== &3&lSuperShows Lite &7===------------"));
		for(String line : HELP){
			if(sender instanceof Player){
				// Cuts the line at its first < or [, so "show start <name>" suggests "/supershows
				// show start " with its trailing space, while "help" is kept whole.
				String command = "/supershows " + line.split("[<\\[]")[0];
				// The JSON goes through the MessageUtil picked for the server build, which takes
				// only a Player, so the console cannot use this path.
				Main.plugin.messageUtil.sendJson((Player) sender, "{\"text\":\"/supershows " + line + "\",\"color\":\"dark_aqua\",\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"" + command + "\"}}");
			}else{
				sender.sendMessage(Main.color("&3/supershows " + line));
			}
		}
	}
	
	/**
	 * Checks the permission supershows.<group>.<action> and that at least needed arguments were
	 * given, else sends the usage.
	 */
	private boolean isReady(CommandSender sender, String[] args, int needed){
		// The permission is built in lower case from the first two words, so "Location SET" checks
		// supershows.location.set. It comes before the count, so a sender without it never sees
		// the usage.
		if(!hasPermission(sender, "supershows." + args[0].toLowerCase() + "." + args[1].toLowerCase())){
			return false;
		}
		// needed counts every word, including the group and the action, so it is 3 for "location
		// set <name>".
		if(args.length < needed){
			sendUsage(sender, args);
			return false;
		}
		return true;
	}
	
	private boolean hasPermission(CommandSender sender, String permission){
		if(sender.hasPermission(permission)){
			return true;
		}
		sender.sendMessage(Main.color("&7[&3SuperShows&7] &cYou don't have permission to do that!"));
		return false;
	}
	
	// Position and edit mode belong to a player, so the console is refused.
	private boolean isPlayer(CommandSender sender){
		if(sender instanceof Player){
			return true;
		}
		sender.sendMessage(Main.color("&7[&3SuperShows&7] &cOnly players can use this command"));
		return false;
	}
	
	/**
	 * parseInt accepts a sign, so "-1" passes, while "one" or a value past the int range such as
	 * "3000000000" gets the usage.
	 */
	private boolean isNumeric(CommandSender sender, String[] args, String arg){
		try{
			Integer.parseInt(arg);
			return true;
		}catch(NumberFormatException e){
			sendUsage(sender, args);
			return false;
		}
	}
	
	// The HELP line of the subcommand, e.g. "location set <name>" for location set.
	private void sendUsage(CommandSender sender, String[] args){
		for(String line : HELP){
			// Because of the trailing space, only lines with arguments can match. A line without
			// them, such as "location clear", never matches, but those actions need only the two
			// words command() already ensures, so they never ask for usage.
			if(line.startsWith(args[0].toLowerCase() + " " + args[1].toLowerCase() + " ")){
				sender.sendMessage(Main.color("&7[&3SuperShows&7] Usage: &3/supershows " + line));
			}
		}
	}
	
	// The arguments from index from on, joined by spaces; "" when there are none.
	private String join(String[] args, int from){
		// Callers reach this only after isReady has ensured args.length >= from, so the range is
		// valid; a from equal to the length gives an empty array.
		return String.join(" ", Arrays.copyOfRange(args, from, args.length));
	}

}
