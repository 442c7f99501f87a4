/*
 * Stores and edits shows as YAML files in plugins/SuperShows-Lite/shows, with one file per show
 * named by its lower-cased name. Each file has a settings section written when the show is
 * created. It also has a show section keyed by tick number, where each tick holds a list of
 * semicolon-separated entries (the action type first, then an element ID, a location name or a
 * command, and sometimes a JSON config), plus show.length for the highest tick used. A player
 * first enters edit mode, which records the show name in the shared editMode map; the add and
 * player-remove methods read that map to find the file, reload it from disk, change one tick list
 * and save at once. startShow creates, starts and registers a ShowManager in activeShows, which
 * stopShow reads. Before a show file is read, written or deleted, existShow or isInShowFolder
 * checks that its canonical path lies inside the shows folder.
 */
package com.zenneza.supershows.utils;

import com.zenneza.supershows.Main;
import com.zenneza.supershows.locations.LocationManager;
import com.zenneza.supershows.shows.ShowManager;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Only static members, so editMode and activeShows are one shared state for every caller in the
 * server process.
 */
public class ShowUtil {
	
	/**
	 * Keyed by lower-cased show name and filled by startShow; an existing key makes startShow
	 * refuse to play that show a second time.
	 */
	static public HashMap<String, ShowManager> activeShows = new HashMap<>();
	/**
	 * Maps each player to the lower-cased name of the one show they are editing; entries are
	 * removed by exitEditing, which the add methods also call when the edited show file has
	 * disappeared.
	 */
	static public HashMap<Player, String> editMode = new HashMap<>();

	/**
	 * The path is appended straight after the base folder with no separator added, so callers pass
	 * it with a leading slash: "/shows" gives plugins/SuperShows-Lite/shows. The result is
	 * relative to the server's working directory.
	 */
	static public File getFile(String path, String name) {
		return new File("plugins/SuperShows-Lite" + path, name);
	}
	
	/**
	 * Reads the file fresh on every call, so each edit method works on what is on disk at that
	 * moment rather than on a cached copy.
	 */
	static public FileConfiguration getConfig(File file) {
		return  YamlConfiguration.loadConfiguration(file);
	}
	
	/**
	 * temp.yml is used only to derive the shows folder; the file itself is never created here,
	 * only its parent directories.
	 */
	static public void setup() {
		File tempFile = getFile("/shows", "temp.yml");
		File dir = tempFile.getParentFile();
		try {
			dir.mkdirs();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Lower-casing matches createShow, which always writes lower-cased file names, so show lookups
	 * ignore case.
	 */
	static public boolean existShow(String name) {
		name = name.toLowerCase();
		File file = getFile("/shows", name + ".yml");
		// A name such as "../config" resolves outside the shows folder and is reported as not
		// existing even if that file is there.
		if (file.exists() && isInShowFolder(file)) {
			return true;
		}
		return false;
	}
	
	static private boolean isInShowFolder(File file) {
		try {
			// Canonical paths resolve ".." and links before comparing. The trailing separator
			// stops a sibling folder such as "showsX" from passing the prefix test against
			// "shows".
			String base = getFile("/shows", "temp.yml").getParentFile().getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			// A path that can't be resolved is treated as outside the folder, so the show counts
			// as missing or invalid.
			return false;
		}
	}
	
	/**
	 * Returns false after telling the player why in three cases: the name escapes the shows
	 * folder, the show already exists, or creating or writing the file fails. Only the file name
	 * is lower-cased; settings.name keeps the casing the player typed.
	 */
	static public boolean createShow(Player p, String name) {
		// Create date stamp
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'GMT'HH:mm:ss");
	    // The zone is fixed to GMT so the stamp does not depend on the server's zone; the quoted
	    // 'GMT' is a literal separator between the date and the time.
	    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
	    Date date = new Date();

		// Setup File
		File showFile = getFile("/shows", name.toLowerCase() + ".yml");
		if (!isInShowFolder(showFile)) {
			p.sendMessage("§7[§3SuperShows§7] §cThat is an invalid show name!");
			return false;
		}
		// The folder check runs first, so an escaping name is reported as invalid even when the
		// target file exists.
		if (showFile.exists()) {
			p.sendMessage("§7[§3SuperShows§7] §cShow already exists!");
			return false;
		}
		File dir = showFile.getParentFile();
		try {
			dir.mkdirs();
			// The empty file is created first, then loaded as an empty configuration and
			// overwritten by the save below.
			showFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			p.sendMessage("§7[§3SuperShows§7] §cSomething went wrong while creating the show!");
			return false;
		}
		
		// Create settings
		FileConfiguration show = getConfig(showFile);
		show.set("settings.name", name);
		// The owner is stored as the player's UUID string, so it survives name changes.
		show.set("settings.owner", p.getUniqueId().toString());
		show.set("settings.date_created", dateFormat.format(date));
		
		// Save configuration
		try {
			show.save(showFile);
		} catch (IOException e) {
			e.printStackTrace();
			p.sendMessage("§7[§3SuperShows§7] §cSomething went wrong while creating the show!");
			return false;
		}
		
		p.sendMessage("§7[§3SuperShows§7] Show has been created §asuccessfully§7, now let's start editing it...");
		return true;
	}
	
	/**
	 * Checks run in this order: the file exists, the show is not already playing, show.length is
	 * set, and show.length is above zero. The first check that fails sends its message and returns
	 * false; only a started show returns true.
	 */
	static public boolean startShow(CommandSender sender, String name) {
		if (existShow(name.toLowerCase())){
			if (!activeShows.containsKey(name.toLowerCase())) {
				File showFile = getFile("/shows", name.toLowerCase() + ".yml");
				FileConfiguration show = ShowUtil.getConfig(showFile);
				
				// show.length exists only after something has been added at a tick, so a freshly
				// created or cleared show stops here.
				if (show.contains("show.length")) {
					int time = show.getInt("show.length");
					// For example, a show whose only entries sit at tick 0 has length 0 and is
					// refused as shorter than one tick.
					if (time > 0) {
						ShowManager sm = new ShowManager(name.toLowerCase());
						// setup runs before start, and the manager is registered only after start
						// returns.
						sm.setup();
						sm.start();
						activeShows.put(name.toLowerCase(), sm);
						sender.sendMessage(Main.color("&7[&3SuperShows&7] &7You &asuccessfully &7started the show &3" + name.toLowerCase()));
						return true;
					}
					sender.sendMessage(Main.color("&7[&3SuperShows&7] &7Show must be at least 1 tick long"));
					return false;
				}
				sender.sendMessage(Main.color("&7[&3SuperShows&7] &7Show exists but has to be modified"));
				return false;
			}
			sender.sendMessage(Main.color("&7[&3SuperShows&7] &7That show is already playing"));
			return false;
		}
		sender.sendMessage(Main.color("&7[&3SuperShows&7] &7That is an unknown show, do first &3/supershows show create " + name.toLowerCase()));
		return false;
	}
	
	/**
	 * The console/sender variant removes entries from one tick's list by type. For shooter and
	 * bloom, an entry must match both the type (first field) and the location name (second field).
	 * For command, every command entry at the tick is removed, whatever its text. The tick is used
	 * as given in the key, without being parsed as a number.
	 */
	static public void removeElement(CommandSender sender,String showname, String type, String element, String tick) {
		if (existShow(showname.toLowerCase())) {
			if (type.equalsIgnoreCase("shooter") || type.equalsIgnoreCase("bloom")) {
				// The location must still exist in LocationManager; otherwise the show file is
				// left untouched.
				if (LocationManager.existsLocation(element.toLowerCase())) {
					File showFile = getFile("/shows", showname.toLowerCase() + ".yml");
					FileConfiguration show = ShowUtil.getConfig(showFile);
					
					// Get Ticklist
					List<String> list = new ArrayList<String>();
					// A tick with no list leaves the list empty, so the loop does nothing and the
					// success message below is still sent.
					if (show.contains("show." +tick)) {
						list = (List<String>) show.getList("show." +tick);
					}
					// Search in list for effect
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).split(";")[0].equalsIgnoreCase( type.toLowerCase()))	{
							if (list.get(i).split(";")[1].equalsIgnoreCase(element.toLowerCase())) {
								// Steps back so the entry that moved into place i is checked too.
								list.remove(i--);
								// Save config
								show.set("show." +tick, list);
								try {
									show.save(showFile);
								} catch (IOException e) {
									e.printStackTrace();
									sender.sendMessage(Main.color("&7[&3SuperShows&7] &cSomething went wrong while removing element"));
									return;
								}
							}
						}
					}
					// Sent whether or not any entry matched.
					sender.sendMessage(Main.color("&7[&3SuperShows&7] &7Element has been remove from show"));
					return;
				}	
				sender.sendMessage(Main.color("&7[&3SuperShows&7] &7Element doesn't exist anymore"));
				return;
			}
			if (type.equalsIgnoreCase("command")) {
				File showFile = getFile("/shows", showname.toLowerCase() + ".yml");
				FileConfiguration show = ShowUtil.getConfig(showFile);
				
				// Get Ticklist
				List<String> list = new ArrayList<String>();
				if (show.contains("show." +tick)) {
					list = (List<String>) show.getList("show." +tick);
				}
				// Search in list for effect
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).split(";")[0].equalsIgnoreCase( type.toLowerCase()))	{
						// The command text is not compared, so all command entries at this tick go
						// at once.
						list.remove(i--);
						// Save config
						show.set("show." +tick, list);
						try {
							show.save(showFile);
						} catch (IOException e) {
							e.printStackTrace();
							sender.sendMessage(Main.color("&7[&3SuperShows&7] &cSomething went wrong while removing element"));
							return;
						}
					}
				}
				sender.sendMessage(Main.color("&7[&3SuperShows&7] &7Element has been remove from show"));
				return;
			}
			// Any type other than shooter, bloom or command ends here without touching the file.
			sender.sendMessage(Main.color("&7[&3SuperShows&7] &cSomething went wrong while removing element"));
			return;
		}
		sender.sendMessage(Main.color("&7[&3SuperShows&7] &7That is an unknown show, do first &3/supershows show create " + showname.toLowerCase()));
	}
	
	/**
	 * Setting the show section to null drops every tick and show.length but keeps settings. After
	 * that, startShow reports that the show has to be modified until something is added again.
	 */
	static public void clearShow(CommandSender sender,String showname) {
		if (existShow(showname.toLowerCase())) {
			File showFile = getFile("/shows", showname.toLowerCase() + ".yml");
			FileConfiguration show = ShowUtil.getConfig(showFile);
			
			// Clear show section
			show.set("show", null);
			try {
				show.save(showFile);
			} catch (IOException e) {
				e.printStackTrace();
				sender.sendMessage(Main.color("&7[&3SuperShows&7] &cSomething went wrong while clearing show"));
				return;
			}
			sender.sendMessage(Main.color("&7[&3SuperShows&7] &7Show has been cleared"));
			return;
		}
		sender.sendMessage(Main.color("&7[&3SuperShows&7] &7That is an unknown show, do first &3/supershows show create " + showname.toLowerCase()));
	}
	
	static public void deleteShow(CommandSender sender,String showname) {
		if (existShow(showname.toLowerCase())) {
			File showFile = getFile("/shows", showname.toLowerCase() + ".yml");
			// Only the file is removed. A player still editing it leaves edit mode the next time
			// addCommand, setElement, moveElement, executeElement or resetElement finds the file
			// gone.
			showFile.delete();
			sender.sendMessage(Main.color("&7[&3SuperShows&7] &7Show has been deleted"));
			return;
		}
		sender.sendMessage(Main.color("&7[&3SuperShows&7] &7That is an unknown show, do first &3/supershows show create " + showname.toLowerCase()));
	}
	
	// Strips one trailing 'x'
	static public String removeLast(String str) {
        // Null and empty strings are returned unchanged; for example "20x" becomes "20" and "xx"
        // becomes "x".
        if (str != null && str.length() > 0 && str.charAt(str.length() - 1) == 'x') {
            str = str.substring(0, str.length() - 1);
        }
        return str;
	}
	
	static public boolean isEditing(Player p) {
		// Keyed by the Player object itself, so the lookup depends on the same Player instance
		// being passed in.
		if (editMode.containsKey(p)) {
			return true;
		}
		return false;
	}
	
	static public void exitEditing(Player p) {
		if (isEditing(p)) {
			editMode.remove(p);
		}
	}
	
	/**
	 * Refuses while the player is editing any show, even the same one; the player must exit first.
	 */
	static public void enterEditing(Player p, String name) {
		if (!isEditing(p)) {
			if (existShow(name.toLowerCase())) {
				editMode.put(p, name.toLowerCase());
				p.sendMessage(Main.color("&7[&3SuperShows&7] You entered edit mode for the show &3" + name.toLowerCase() + "&7, type exit to exit the edit mode"));
				return;
			}	
			p.sendMessage(Main.color("&7[&3SuperShows&7] &7That is an unknown show, do first &3/supershows show create " + name.toLowerCase()));
			return;	
		}
		p.sendMessage(Main.color("&7[&3SuperShows&7] &7You are already editing a show, to exit type &3exit"));
	}
	
	/**
	 * Appends a command entry at a tick of the show the player is editing. If the tick is past the
	 * current end, show.length is raised to it. For example, with length 40, a tick of 60 sets
	 * length to 60, while a tick of 20 leaves it at 40.
	 */
	static public void addCommand(Player p,String ticks, String command) {
		if (isEditing(p)) {
			// If the edited show's file is gone, the player is told and taken out of edit mode
			// below.
			if (existShow(editMode.get(p).toLowerCase())) {
			File showFile = getFile("/shows", editMode.get(p).toLowerCase() + ".yml");
			FileConfiguration show = ShowUtil.getConfig(showFile);
			
			// Check ticks effect
			try {
				// Parsing first turns bad input into a message instead of an exception from
				// valueOf. A negative tick such as -5 is accepted, stored under show.-5, and
				// leaves length unchanged.
				Integer.parseInt(ticks);
			} catch (NumberFormatException e) {
				p.sendMessage(Main.color("&7[&3SuperShows&7] &cTicks must be numberic!"));
				return;
			}
			int time = Integer.valueOf(ticks);
			int length = 0;
			// A show with no length yet counts as length 0.
			if (show.contains("show.length")) {
				length = show.getInt("show.length");
			}
			if (time > length) {
				length = time;
			}
			
			// Get Ticklist
			List<String> list = new ArrayList<String>();
			if (show.contains("show." +time)) {
				// The stored list is assumed to hold strings; the cast is unchecked.
				list = (List<String>) show.getList("show." +time);
			}
			// Build entry, without the command's leading slash
			String data = "command;" + command.replaceFirst("^/", "");
			// Append
			list.add(data);
			
			// Save config
			show.set("show.length", length);
			// Length and tick list are both set in memory and written by the one save below, so
			// neither is written without the other.
			show.set("show." +time, list);
			try {
				show.save(showFile);
			} catch (IOException e) {
				e.printStackTrace();
				p.sendMessage(Main.color("&7[&3SuperShows&7] &cSomething went wrong while saving new command in show!"));
				return;
			}
			
			p.sendMessage(Main.color("&7[&3SuperShows&7] New show command has been saved"));
			return;
		}
			p.sendMessage(Main.color("&7[&3SuperShows&7] &7That is an unknown show, do first &3/supershows show create " + editMode.get(p).toLowerCase()));
			exitEditing(p);
			return;
		}
		p.sendMessage(Main.color("&7[&3SuperShows&7] &7You aren't editing a show, type &3/supershows show edit <name>"));	
	}
	
	/**
	 * Appends "set;<ID>;<config>" at a tick, raising show.length like addCommand. The ID must be
	 * numeric and known to ElementUtil, and the config must pass a loose JSON check.
	 */
	static public void setElement(Player p,String ID, String ticks, String config) {
		if (isEditing(p)) {
			if (existShow(editMode.get(p).toLowerCase())) {
				
				// Check ID effect
				try {
					Integer.parseInt(ID);
				} catch (NumberFormatException e) {
					p.sendMessage(Main.color("&7[&3SuperShows&7] &cID must be numberic!"));
					return;
				}
				if (ElementUtil.existsID(Integer.valueOf(ID))) {
					// The config is checked only for length and for containing these four
					// characters, not parsed as JSON; for example {"a":1} is exactly 7 characters
					// and passes.
					if (config.length() >= 7) {
						if (config.contains("{") && config.contains("}") && config.contains(":") && config.contains("\"")) {
							// The file is loaded only after the ID and config checks, and the tick
							// is validated after that, so a bad tick still costs one file read.
							File showFile = getFile("/shows", editMode.get(p).toLowerCase() + ".yml");
							FileConfiguration show = ShowUtil.getConfig(showFile);
			
							// Check ticks effect
							try {
								Integer.parseInt(ticks);
							} catch (NumberFormatException e) {
								p.sendMessage(Main.color("&7[&3SuperShows&7] &cTicks must be numberic!"));
								return;
							}
							int time = Integer.valueOf(ticks);
							int length = 0;
							if (show.contains("show.length")) {
								length = show.getInt("show.length");
							}
							if (time > length) {
								length = time;
							}
			
							// Get Ticklist
							List<String> list = new ArrayList<String>();
							if (show.contains("show." +time)) {
								list = (List<String>) show.getList("show." +time);
							}
							// Build entry
							String data = "set;" + ID + ";" + config;
							// Append
							list.add(data);
			
							// Save config
							show.set("show.length", length);
							show.set("show." +time, list);
							try {
								show.save(showFile);
							} catch (IOException e) {
								e.printStackTrace();
								p.sendMessage(Main.color("&7[&3SuperShows&7] &cSomething went wrong while saving new effect in show!"));
								return;
							}
			
							p.sendMessage(Main.color("&7[&3SuperShows&7] New show element has been saved"));
							return;
						}
						p.sendMessage(Main.color("&7[&3SuperShows&7] That are invalid JSON arguments"));
						return;
					}
					p.sendMessage(Main.color("&7[&3SuperShows&7] Add the JSON arguments"));
					return;
				}
				p.sendMessage(Main.color("&7[&3SuperShows&7] That is an unknown element ID"));
				return;
			}
			p.sendMessage(Main.color("&7[&3SuperShows&7] &7That is an unknown show, do first &3/supershows show create " + editMode.get(p).toLowerCase()));
			exitEditing(p);
			return;
		}
		p.sendMessage(Main.color("&7[&3SuperShows&7] &7You aren't editing a show, type &3/supershows show edit <name>"));	
	}
	
	/**
	 * Same flow as setElement, but writes "move;<ID>;<config>" and also requires ElementUtil to
	 * report the element's type as moveable.
	 */
	static public void moveElement(Player p,String ID, String ticks, String config) {
		if (isEditing(p)) {
			if (existShow(editMode.get(p).toLowerCase())) {
				
				// Check ID effect
				try {
					Integer.parseInt(ID);
				} catch (NumberFormatException e) {
					p.sendMessage(Main.color("&7[&3SuperShows&7] &cID must be numberic!"));
					return;
				}
				if (ElementUtil.existsID(Integer.valueOf(ID))) {
					if (ElementUtil.getType(Integer.valueOf(ID)).equalsIgnoreCase("moveable")) {
						if (config.length() >= 7) {
							if (config.contains("{") && config.contains("}") && config.contains(":") && config.contains("\"")) {
								File showFile = getFile("/shows", editMode.get(p).toLowerCase() + ".yml");
								FileConfiguration show = ShowUtil.getConfig(showFile);
				
								// Check ticks effect
								try {
									Integer.parseInt(ticks);
								} catch (NumberFormatException e) {
									p.sendMessage(Main.color("&7[&3SuperShows&7] &cTicks must be numberic!"));
									return;
								}
								int time = Integer.valueOf(ticks);
								int length = 0;
								if (show.contains("show.length")) {
									length = show.getInt("show.length");
								}
								if (time > length) {
									length = time;
								}
				
								// Get Ticklist
								List<String> list = new ArrayList<String>();
								if (show.contains("show." +time)) {
									list = (List<String>) show.getList("show." +time);
								}
								// Build entry
								String data = "move;" + ID + ";" + config;
								// Append
								list.add(data);
				
								// Save config
								show.set("show.length", length);
								show.set("show." +time, list);
								try {
									show.save(showFile);
								} catch (IOException e) {
									e.printStackTrace();
									p.sendMessage(Main.color("&7[&3SuperShows&7] &cSomething went wrong while saving new effect in show!"));
									return;
								}
				
								p.sendMessage(Main.color("&7[&3SuperShows&7] New show element move effect has been saved"));
								return;
							}
							p.sendMessage(Main.color("&7[&3SuperShows&7] That are invalid JSON arguments"));
							return;
						}
						p.sendMessage(Main.color("&7[&3SuperShows&7] Add the JSON arguments"));
						return;
					}
					p.sendMessage(Main.color("&7[&3SuperShows&7] That id's element can't be moved, use a moveable one"));
					return;
				}
				p.sendMessage(Main.color("&7[&3SuperShows&7] That is an unknown element ID"));
				return;
			}
			p.sendMessage(Main.color("&7[&3SuperShows&7] &7That is an unknown show, do first &3/supershows show create " + editMode.get(p).toLowerCase()));
			exitEditing(p);
			return;
		}
		p.sendMessage(Main.color("&7[&3SuperShows&7] &7You aren't editing a show, type &3/supershows show edit <name>"));	
	}
	
	/**
	 * Appends an execute entry for a bloom or shooter element. Unlike set and move, the config is
	 * optional: one shorter than 7 characters skips the JSON check entirely, so an empty or short
	 * value is accepted.
	 */
	static public void executeElement(Player p,String ID, String ticks, String config) {
		if (isEditing(p)) {
			if (existShow(editMode.get(p).toLowerCase())) {
				
				// Check ID effect
				try {
					Integer.parseInt(ID);
				} catch (NumberFormatException e) {
					p.sendMessage(Main.color("&7[&3SuperShows&7] &cID must be numberic!"));
					return;
				}
				if (ElementUtil.existsID(Integer.valueOf(ID))) {
					// getType is compared without regard to case, and any type other than bloom or
					// shooter is refused before the file is read.
					if (!ElementUtil.getType(Integer.valueOf(ID)).equalsIgnoreCase("bloom") && !ElementUtil.getType(Integer.valueOf(ID)).equalsIgnoreCase("shooter")) {
						p.sendMessage(Main.color("&7[&3SuperShows&7] Execute is only for blooms or shooters"));
						return;
					}
					if (config.length() >= 7) {
						if (!(config.contains("{") && config.contains("}") && config.contains(":") && config.contains("\""))) {
							p.sendMessage(Main.color("&7[&3SuperShows&7] That are invalid JSON arguments"));
							return;
						}
					}
				
					File showFile = getFile("/shows", editMode.get(p).toLowerCase() + ".yml");
					FileConfiguration show = ShowUtil.getConfig(showFile);
				
					// Check ticks effect
					try {
						Integer.parseInt(ticks);
					} catch (NumberFormatException e) {
						p.sendMessage(Main.color("&7[&3SuperShows&7] &cTicks must be numberic!"));
						return;
					}
					int time = Integer.valueOf(ticks);
					int length = 0;
					if (show.contains("show.length")) {
						length = show.getInt("show.length");
					}
					if (time > length) {
						length = time;
					}
				
					// Get Ticklist
					List<String> list = new ArrayList<String>();
					if (show.contains("show." +time)) {
						list = (List<String>) show.getList("show." +time);
					}
					// Build entry
					String data = "execute;" + ID;
					if (config != "") {
						data = "execute;" + ID + ";" + config;
					}
					// Append
					list.add(data);
				
					// Save config
					show.set("show.length", length);
					show.set("show." +time, list);
					try {
						show.save(showFile);
					} catch (IOException e) {
						e.printStackTrace();
						p.sendMessage(Main.color("&7[&3SuperShows&7] &cSomething went wrong while saving new effect in show!"));
						return;
					}
				
					p.sendMessage(Main.color("&7[&3SuperShows&7] New show element execute effect has been saved"));
					return;
				}
				p.sendMessage(Main.color("&7[&3SuperShows&7] That is an unknown element ID"));
				return;
			}
			p.sendMessage(Main.color("&7[&3SuperShows&7] &7That is an unknown show, do first &3/supershows show create " + editMode.get(p).toLowerCase()));
			exitEditing(p);
			return;
		}
		p.sendMessage(Main.color("&7[&3SuperShows&7] &7You aren't editing a show, type &3/supershows show edit <name>"));	
	}
	
	/**
	 * Appends "reset;<ID>" with no config at a tick. It extends show.length the same way as the
	 * other add methods.
	 */
	static public void resetElement(Player p,String ID, String ticks) {
		if (isEditing(p)) {
			if (existShow(editMode.get(p).toLowerCase())) {
				
				// Check ID effect
				try {
					Integer.parseInt(ID);
				} catch (NumberFormatException e) {
					p.sendMessage(Main.color("&7[&3SuperShows&7] &cID must be numberic!"));
					return;
				}
				if (ElementUtil.existsID(Integer.valueOf(ID))) {
							File showFile = getFile("/shows", editMode.get(p).toLowerCase() + ".yml");
							FileConfiguration show = ShowUtil.getConfig(showFile);
			
							// Check ticks effect
							try {
								Integer.parseInt(ticks);
							} catch (NumberFormatException e) {
								p.sendMessage(Main.color("&7[&3SuperShows&7] &cTicks must be numberic!"));
								return;
							}
							int time = Integer.valueOf(ticks);
							int length = 0;
							if (show.contains("show.length")) {
								length = show.getInt("show.length");
							}
							if (time > length) {
								length = time;
							}
			
							// Get Ticklist
							List<String> list = new ArrayList<String>();
							if (show.contains("show." +time)) {
								list = (List<String>) show.getList("show." +time);
							}
							// Build entry
							String data = "reset;" + ID;
							// Append
							list.add(data);
			
							// Save config
							show.set("show.length", length);
							show.set("show." +time, list);
							try {
								show.save(showFile);
							} catch (IOException e) {
								e.printStackTrace();
								p.sendMessage(Main.color("&7[&3SuperShows&7] &cSomething went wrong while saving new effect in show!"));
								return;
							}
			
							p.sendMessage(Main.color("&7[&3SuperShows&7] Show elements reset effect has been saved"));
							return;
				}
				p.sendMessage(Main.color("&7[&3SuperShows&7] That is an unknown element ID"));
				return;
			}
			p.sendMessage(Main.color("&7[&3SuperShows&7] &7That is an unknown show, do first &3/supershows show create " + editMode.get(p).toLowerCase()));
			exitEditing(p);
			return;
		}
		p.sendMessage(Main.color("&7[&3SuperShows&7] &7You aren't editing a show, type &3/supershows show edit <name>"));	
	}
	
	/**
	 * The player variant removes one entry with the given ID at a tick. Matching indices are
	 * collected first. A valid selection removes that match; otherwise a single match is removed
	 * directly, and several matches are listed with numbers for the player to choose from. Unlike
	 * the add methods, nothing is sent when the player isn't editing, the show is gone, the ID is
	 * unknown or the tick has no list.
	 */
	static public void removeElement(Player p,String ID, String ticks, String select) {
		if (isEditing(p)) {
			if (existShow(editMode.get(p).toLowerCase())) {
				
				// Check ID
				try {
					Integer.parseInt(ID);
				} catch (NumberFormatException e) {
					p.sendMessage(Main.color("&7[&3SuperShows&7] &cID must be numberic!"));
					return;
				}
				if (ElementUtil.existsID(Integer.valueOf(ID))) {
							File showFile = getFile("/shows", editMode.get(p).toLowerCase() + ".yml");
							FileConfiguration show = ShowUtil.getConfig(showFile);
			
							// Check ticks
							try {
								Integer.parseInt(ticks);
							} catch (NumberFormatException e) {
								p.sendMessage(Main.color("&7[&3SuperShows&7] &cTicks must be numberic!"));
								return;
							}
							int time = Integer.valueOf(ticks);
							
							if (show.contains("show." +time)) {
								
							List<Integer> selected = new ArrayList<Integer>();
							// Get Ticklist
							List<String> list = new ArrayList<String>();
							if (show.contains("show." +time)) {
								list = (List<String>) show.getList("show." +time);
							}
							// Check if tick has too less effects
							boolean delete = false;
							// A tick with at most one entry becomes empty once its only match is
							// removed, so the tick key is dropped instead of an empty list being
							// saved.
							if (list.size() <= 1) {
								delete = true;
							}
							
							int sel = -1;
							if (select != "") {
								try {
									Integer.parseInt(select);
								} catch (NumberFormatException e) {
									p.sendMessage(Main.color("&7[&3SuperShows&7] &cThe selection must be numberic!"));
									return;
								}
								// Zero and negative selections are refused, so sel is either -1
								// (no selection) or a valid 0-based index.
								if (Integer.valueOf(select) < 1) {
									p.sendMessage(Main.color("&7[&3SuperShows&7] &7Selction number must be be 1 or bigger"));
									return;
								}
								// The selection is 1-based for the player, as the listing below
								// numbers the matching entries, and turned into a 0-based index.
								sel = Integer.valueOf(select) - 1;
							}
				
							// Collect entries with that ID
							for (int i = 0;i<list.size();i++){
								// The second field is compared as text, so ID "5" matches
								// "set;5;..." and "reset;5" but not "set;05;...".
								if (list.get(i).split(";")[1].equalsIgnoreCase(ID)) {
									selected.add(i);
								}
							}
							
							// Check if that effect was the last one, and update then the correct length
							int length = 0;
							// The new end of the show is worked out only when the tick being
							// edited is the current last tick. It is written only if that tick is
							// dropped (delete true), since otherwise the tick still holds entries.
							if (show.contains("show.length")) {
								length = show.getInt("show.length");
							}
							if (length == time) {
								if (time == 0) {
									length = 0;
								}else {
									// Walks down from the tick below the end to the nearest tick
									// that still exists. If none is left, length becomes -1 as a
									// marker. For example, with length 60 and ticks at 20 and 60,
									// removing from 60 checks 59 down to 20 and sets length to 20.
									// With only tick 60, counter reaches 0, finds nothing, and
									// length becomes -1.
									int counter = length - 1;
									while(!existTick(show, counter) && length != -1) {
										if (counter == 0) {
											length = -1;
										}else {
											counter--;
										}
									}
									// When tick 0 exists, the loop stops with counter 0 and length
									// unchanged, so this condition still sets length to 0. Only
									// the -1 marker from an empty walk survives it.
									if (counter != 0 || length != -1){
										length = counter;
									}
								}
							}
							// Remove if found an exact match, and end there. A selection past the
							// matches is taken as none.
							if (sel != -1 && sel < selected.size()) {
								// The cast makes this call List.remove(int index); passing the
								// Integer would call remove(Object) and search the string list for
								// an Integer instead.
								list.remove((int) selected.get(sel));
								if (delete){
									show.set("show." + time, null);
									if (length == -1) {
										// -1 means no tick is left, so the whole show section,
										// including length, is cleared, just as clearShow does.
										show.set("show", null);
									}else {
										show.set("show.length", length);
									}
								}else{
									show.set("show." +time, list);
								}
								try {
									show.save(showFile);
								} catch (IOException e) {
									e.printStackTrace();
									p.sendMessage(Main.color("&7[&3SuperShows&7] &cSomething went wrong while saving new effect in show!"));
									return;
								}
								return;
							}
							if (selected.size() < 1) {
								p.sendMessage(Main.color("&7[&3SuperShows&7] &cThere is no element with that ID at that tick in the show!"));
								return;
							}else {
								// A single match is removed without a selection, and so is one
								// with a selection past the matches.
								if (selected.size() == 1) {
									int i = selected.get(0);
									list.remove(i);
									if (delete){
										show.set("show." + time, null);
										if (length == -1) {
											show.set("show", null);
										}else {
											show.set("show.length", length);
										}
									}else{
										show.set("show." +time, list);
									}
									try {
										show.save(showFile);
									} catch (IOException e) {
										e.printStackTrace();
										p.sendMessage(Main.color("&7[&3SuperShows&7] &cSomething went wrong while removing effect!"));
										return;
									}
								}else {
									if (selected.size() > 1) {
										// Lists the matches so the player can repeat the command
										// with a line number, which sel turns back into an index
										// into selected.
										p.sendMessage(Main.color("&7[&3SuperShows&7] Found several effects at tick &3" + time));
										p.sendMessage(Main.color("&7[&3SuperShows&7] Remove line with &3remove " + ID + " " + time + " <line>"));
										for (int i = 0;i < selected.size();i++) {
											String line = list.get(selected.get(i));
											String config = "";
											if (line.split(";").length >= 3) {
												config = " " + line.split(";")[2];
											}
											
											// Only set, move and reset lines are printed, while i
											// counts every match, so each printed number is the
											// one to pass back as the selection.
											if (line.split(";")[0].equalsIgnoreCase("set") || line.split(";")[0].equalsIgnoreCase("move") || line.split(";")[0].equalsIgnoreCase("reset")) {
												p.sendMessage(Main.color("&3" + (i+1) + ": &7Action (&3" + line.split(";")[0] + " id " + ID + config + "&7)"));
											}
										}
										return;
									}
								}
							}
							return;
						}
						return;
				}
				return;
			}
		}
	}
	
	/**
	 * Needs both the show file and an activeShows entry; returns true once stop has been called on
	 * the running manager.
	 */
	static public boolean stopShow(String name) {
		if (existShow(name.toLowerCase()) && activeShows.containsKey(name.toLowerCase())) {
			activeShows.get(name.toLowerCase()).stop();
			return true;	
		}
		return false;
	}
	
	/**
	 * Looks up the "show.<tick>" key, which the add methods create and the player removeElement
	 * uses to find the new end of a show.
	 */
	static public boolean existTick(FileConfiguration config, int tick) {
		if (config.contains("show." +tick)) {
			return true;	
		}
		return false;
	}
}
