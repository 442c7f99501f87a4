/*
 * Keeps named spots for show elements in locations.yml and mirrors them in the static locations
 * map. setup must run first: it creates the data folder, copies the bundled default file when it
 * is absent, loads locConfig through reload and fills the map, and every other method reads
 * locConfig. Adding and removing write the YAML, save it, re-read it, then update the map only
 * when the save succeeded. visualizeLocations and hideLocations spawn and remove holograms for the
 * map's entries, and executeElement builds a BloomJet or Shooter at a stored spot from a flag
 * string.
 */
package com.zenneza.supershows.locations;

import com.zenneza.interfaces.ShowElement;
import com.zenneza.supershows.Main;
import com.zenneza.supershows.objects.Hologram;
import com.zenneza.supershows.showelemnts.BloomJet;
import com.zenneza.supershows.showelemnts.Shooter;
import com.zenneza.supershows.utils.ElementUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class LocationManager {
	
	/* Hashmap - name, Location */
	public static HashMap<String, Location> locations = new HashMap<>();
	/* Visualize locations in-game */
	public static ArrayList<Hologram> holograms = new ArrayList<>();
	/**
	 * True while the holograms list holds spawned holograms; it stops visualizeLocations from
	 * spawning a second set and makes hideLocations do nothing when nothing is shown.
	 */
	public static boolean visual = false;
	
	/* locations.yml */
	public static FileConfiguration locConfig;
	public static File locFile;
	
	private static File getFile(String path, String name) {
		// The folder is resolved against the process working directory, and path is appended
		// straight after the folder name, so a non-empty path needs its own leading separator.
		return new File("plugins/SuperShows-Lite" + path, name);
	}
	
	private static FileConfiguration getConfig(File file) {
		return YamlConfiguration.loadConfiguration(file);
	}
	
	/**
	 * Replaces locConfig with a fresh parse of the file, dropping any in-memory changes that were
	 * not saved.
	 */
	public static void reload() {
		locFile = getFile("", "locations.yml");
		locConfig = getConfig(locFile);
	}
	
	/* Save a configuration to its file, false when that fails */
	public static boolean save(FileConfiguration conf, File file) {
		try {
			conf.save(file);
			return true;
		} catch(IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/* Load locations from file */
	@SuppressWarnings("unchecked")
	public static void setup() {
		/* Create folder if not existing */
		if(!Main.plugin.getDataFolder().exists()) {
			Main.plugin.getDataFolder().mkdir();
		}
		
		/* Locations file, copied from the default resource if missing */
		locFile = getFile("", "locations.yml");
		
		if(!locFile.exists()) {
			// getResource reads locations.yml from inside the plugin jar; the copy only runs when
			// the file is absent, because Files.copy fails if the target already exists.
			try(InputStream in = Main.plugin.getResource("locations.yml")) {
				Files.copy(in, locFile.toPath());
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
		reload();
		
		/* Load locations */
		if(locConfig.contains("list")) {
			// Each listed name is read back from its locations.<name> section by getLocation; a
			// world that is not loaded yields a Location whose world is null.
			List<String> list = (List<String>) locConfig.getList("list");
			
			for(String s : list) {
				locations.put(s.toLowerCase(), getLocation(s));
			}
		}
	}
	
	/* Check if a location exists */
	public static boolean existsLocation(String name) {
		// Membership is decided by the list alone, not the locations section, and the name is
		// lower-cased first, so "Stage" and "stage" are the same location.
		if(!locConfig.contains("list") || !locConfig.getList("list").contains(name.toLowerCase())) return false;
		return true;
	}
	
	/* Add a new location to the list */
	@SuppressWarnings("unchecked")
	public static void addLocation(Player p, String name, Location loc) {
		// A name that already exists is ignored and the player gets no message.
		if(!existsLocation(name)) {			
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'GMT'HH:mm:ss");
			dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
			Date date = new Date();
			
			/* Get list */
			List<String> list = new ArrayList<String>();
			if(locConfig.contains("list")) {
				list = (List<String>) locConfig.getList("list");
			}
			
			/* Set information and save */
			list.add(name.toLowerCase());
			locConfig.set("list", list);
			
			// Coordinates snap to the block centre: x 10.7 gives block 10 and is stored as 10.5, x
			// -3.2 gives block -4 and -3.5; y keeps only the block number, so the spot sits at the
			// block's bottom.
			locConfig.set("locations."+name.toLowerCase()+".location.x", loc.getBlockX()+0.5);
			locConfig.set("locations."+name.toLowerCase()+".location.y", loc.getBlockY());
			locConfig.set("locations."+name.toLowerCase()+".location.z", loc.getBlockZ()+0.5);
			locConfig.set("locations."+name.toLowerCase()+".location.world", loc.getWorld().getName());
			locConfig.set("locations."+name.toLowerCase()+".owner", p.getUniqueId().toString());
			// The creation time is written in GMT, with the literal text GMT between the date and
			// the time.
			locConfig.set("locations."+name.toLowerCase()+".date_created", dateFormat.format(date));
			boolean saved = save(locConfig, locFile);
			// Re-reading after the save keeps locConfig equal to the file before getLocation reads
			// the entry back. A failed save leaves the file without it, so nothing is added.
			reload();
			if(!saved) {
				p.sendMessage(Main.color("&7[&3SuperShows&7] &cSomething went wrong while saving the location!"));
				return;
			}
			
			/* Put location to the map */
			locations.put(name.toLowerCase(), getLocation(name));
			
			p.sendMessage(Main.color("&7[&3SuperShows&7] Show element has been create at your location! You can now use it under the name &3"+name));
		}
	}
	
	/* Remove a location from the list */
	@SuppressWarnings("unchecked")
	public static void removeLocation(CommandSender sender, String name) {
		if(existsLocation(name)) {
			List<String> list = new ArrayList<>();
			if(locConfig.contains("list")) {
				list = (List<String>) locConfig.getList("list");
			}
			
			list.remove(name.toLowerCase());
			locConfig.set("list", list);
			
			// Setting the section to null deletes the whole locations.<name> subtree, including
			// owner and creation date.
			locConfig.set("locations."+name.toLowerCase(), null);
			boolean saved = save(locConfig, locFile);
			reload();
			// A failed save leaves the location in the file, so it stays.
			if(!saved) {
				sender.sendMessage(Main.color("&7[&3SuperShows&7] &cSomething went wrong while removing the location!"));
				return;
			}
			
			locations.remove(name.toLowerCase());
			
			sender.sendMessage(Main.color("&7[&3SuperShows&7] The location &3"+name+" &7has been removed from the list"));
		}
	}
	
	/* Clear location list */
	@SuppressWarnings("unchecked")
	public static void clearLocations(CommandSender sender) {
		// next turns false when any listed name still has a show element according to
		// ElementUtil.hasElementLocation, and then nothing is cleared.
		boolean next = true;
		List<String> list = new ArrayList<>();
		if(locConfig.contains("list")) {
			list = (List<String>) locConfig.getList("list");
		}
		
		for(String s : list) {
			if(ElementUtil.hasElementLocation(s)) {
				next = false;
			}
		}
		
		if(next) {
			locConfig.set("list", null);
			locConfig.set("locations", null);
			
			// Holograms are removed here because visualizeLocations built them from the map that
			// is emptied next.
			hideLocations();
			locations.clear();
			
			save(locConfig, locFile);
			
			sender.sendMessage(Main.color("&7[&3SuperShows&7] All locations have been removed"));
		} else {
			sender.sendMessage(Main.color("&7[&3SuperShows&7] &7First make sure that there are no elements with this location"));
		}
	}
	
	/* Get a location from name */
	public static Location getLocation(String name) {
		if(existsLocation(name)) {
			// A missing coordinate reads as 0 through getDouble's default, and Bukkit.getWorld
			// gives null for a world that is not loaded.
			World w = Bukkit.getWorld(locConfig.getString("locations."+name.toLowerCase()+".location.world"));
			Double x = locConfig.getDouble("locations."+name.toLowerCase()+".location.x");
			Double y = locConfig.getDouble("locations."+name.toLowerCase()+".location.y");
			Double z = locConfig.getDouble("locations."+name.toLowerCase()+".location.z");
			
			return new Location(w, x, y, z);
		}
		return null;
	}
	
	/* Visualize locations */
	public static void visualizeLocations() {
		if(!LocationManager.visual) {
			HashMap<Location, ArrayList<String>> text = new HashMap<>();
			
			for(Location loc : locations.values()) {
				// Names whose Locations are equal (same world, coordinates, yaw and pitch) share
				// one hologram; the text map makes later names at that spot skip it.
				if(!text.containsKey(loc)) {
					ArrayList<String> t = getKeysFromValue(LocationManager.locations, loc);
					text.put(loc, t);
					// The first name becomes the top line and the rest are added below; which name
					// comes first follows HashMap iteration order, so it is not fixed.
					Hologram hologram = new Hologram(loc, "§3§l"+t.get(0));
					
					if(t.size() > 1) {
						for(int i = 1; i < t.size(); i++) {
							hologram.addText("§3§l"+t.get(i));
						}
					}
					
					LocationManager.holograms.add(hologram);
				}
			}
			
			visual = true;
		}
	}

	/* Hide Locations */
	public static void hideLocations() {
		if(LocationManager.visual) {
			for(Hologram hologram : LocationManager.holograms) {
				hologram.remove();
			}
			
			LocationManager.holograms.clear();
			visual = false;
		}
	}
	
	/* Get all names stored for a location */
	public static ArrayList<String> getKeysFromValue(HashMap<String, Location> map, Object value){
		// Scans every entry, so visualizeLocations repeats a full scan once per distinct location.
		ArrayList<String> list = new ArrayList<>();
		
		for(String key : map.keySet()) {
			if(map.get(key).equals(value)) {
				list.add(key);
			}
		}
		return list;
	}
	
	/* Get element from locations and execute them */
	public static void executeElement(String name, String type, String config) {
		if(LocationManager.existsLocation(name)) {
			// Unknown names do nothing; an unknown type makes ElementType.valueOf throw
			// IllegalArgumentException.
			if(ElementUtil.ElementType.valueOf(type.toUpperCase()) == ElementUtil.ElementType.BLOOM) {
				Double size = 1.5;
				Double height = 0.6;
				int times = 3;
				Material material = Material.STAINED_GLASS;
				byte durability = 11;
				
				// config is a space-separated list of flags matched with contains, and a later
				// flag of the same kind overrides an earlier one. Example: "-s:2 -t:5 -b:wool:14"
				// gives size 2.0, height 0.6 by default, times 5, material WOOL and durability 14.
				for(int i = 0; i < config.split(" ").length; i++) {
					if(config.split(" ")[i].contains("-s:")) {
						// The value is test-parsed first; a non-numeric value makes continue skip
						// the rest of this token and keeps the current value.
						try {
							Double.parseDouble(config.split(" ")[i].split(":")[1]);
						} catch(NumberFormatException ex) {
							continue;
						}
						size = Double.valueOf(config.split(" ")[i].split(":")[1]);
					}
					if(config.split(" ")[i].contains("-h:")) {
						try {
							Double.parseDouble(config.split(" ")[i].split(":")[1]);
						} catch(NumberFormatException ex) {
							continue;
						}
						height = Double.valueOf(config.split(" ")[i].split(":")[1]);
					}
					if(config.split(" ")[i].contains("-t:")) {
						try {
							Integer.parseInt(config.split(" ")[i].split(":")[1]);
						} catch(NumberFormatException ex) {
							continue;
						}
						times = Integer.valueOf(config.split(" ")[i].split(":")[1]);
					}
					
					if(config.split(" ")[i].contains("-b:")) {
						// Unlike the numeric flags, the material name and data value are not
						// test-parsed, so an exception from valueOf reaches the caller.
						material = Material.valueOf(config.split(" ")[i].split(":")[1].toUpperCase());
						if(config.split(" ")[i].split(":").length > 2) {
							durability = Byte.valueOf(config.split(" ")[i].split(":")[2]);
						}
					}
				}
				
				ShowElement element = new BloomJet(LocationManager.getLocation(name), size, height, times, material, durability);
				element.execute();
			}
			
			if(ElementUtil.ElementType.valueOf(type.toUpperCase()) == ElementUtil.ElementType.SHOOTER) {
				Double height = 0.6;
				Material material = Material.STAINED_GLASS;
				byte durability = 11;
				
				// Shooter reads only -h and -b; other flags in the same string are ignored.
				for(int i = 0; i < config.split(" ").length; i++) {
					if(config.split(" ")[i].contains("-h:")) {
						try {
							Double.parseDouble(config.split(" ")[i].split(":")[1]);
						} catch(NumberFormatException ex) {
							continue;
						}
						height = Double.valueOf(config.split(" ")[i].split(":")[1]);
					}
					
					if(config.split(" ")[i].contains("-b:")) {
						material = Material.valueOf(config.split(" ")[i].split(":")[1].toUpperCase());
						if(config.split(" ")[i].split(":").length > 2) {
							durability = Byte.valueOf(config.split(" ")[i].split(":")[2]);
						}
					}
				}
				
				ShowElement element = new Shooter(LocationManager.getLocation(name), height, material, durability);
				element.execute();
			}
		}
	}
	
	
}
