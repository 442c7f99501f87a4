package com.zenneza.supershows.utils;

import com.zenneza.interfaces.ShowElement;
import com.zenneza.supershows.Main;
import com.zenneza.supershows.locations.LocationManager;
import com.zenneza.supershows.showelemnts.BloomJet;
import com.zenneza.supershows.showelemnts.MoveableJet;
import com.zenneza.supershows.showelemnts.Shooter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

//The ElementUtil is a manager for all the elements
//It contains methods like saveElement(), newElement(), loadElement() etc,
//but it also has execute, set and move methods for the elements in the show
public class ElementUtil {

	//Create the file and configuration variables
	public static File elementFile;
	/**
	 * Changes made with set() reach disk only through save(). Both fields stay null until setup()
	 * or reload() runs.
	 */
	public static FileConfiguration elementConfig;

	//Enumeration for the types of the elements
	public static enum ElementType {
		/**
		 * Names are written to elements.yml through toString(), for example "BLOOM", and read back
		 * with valueOf after uppercasing, so renaming a constant stops existing files from
		 * loading.
		 */
		BLOOM, SHOOTER, MOVEABLE
	}

	//HashMap of all the loaded elements
	public static HashMap<Integer, ShowElement> elements = new HashMap<>();

	//Function: getting the file when creating
	private static File getFile(String dir, String name){ // get file
		// The directory is appended without a separator, so dir must be empty or start with "/".
		// The path is relative to the working directory of the process.
		return new File("plugins/SuperShows-Lite"+ dir, name);
	}

	//Function: getting the configuration of the file
	private static FileConfiguration getConfig(File file){ // get ymlconfig
		return YamlConfiguration.loadConfiguration(file);
	}

	//Function: reload the file and the configuration
	public static void reload(){
		//set the file and the configuration variables
		elementFile = getFile("", "elements.yml");
		// Replaces the in-memory configuration with the file contents, so any set() not yet saved
		// is lost. The element objects in the map are left untouched.
		elementConfig = getConfig(elementFile);

	}

	//Function: save the file for changes
	public static void save(){
		try {
			// The whole configuration is written over elements.yml. A failure is only printed, so
			// callers cannot tell whether the change reached disk.
			elementConfig.save(elementFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//Function: setup the elements with the methods above
	public static void setup(){
		//Setup the element file
		elementFile = getFile("","elements.yml");
		// The bundled default is copied only when no file exists, so an edited elements.yml is
		// never overwritten. This must happen before reload() so that the copy is what gets
		// loaded.
		if(!elementFile.exists()){ // copy file from res to plugin data
			try (InputStream in = Main.plugin.getResource("elements.yml")){
				Files.copy(in, elementFile.toPath());
			}catch (IOException e) {
				e.printStackTrace();
			}
		}

		//Load all the elements from the file

		//reload the configuration
		reload();
		//reload the elements
		reloadAll();
	}


	//Function: reload all the elements
	public static void reloadAll(){
		//Make sure to cleanup the hashmap first
		elements.clear();

		//Go through all the elements with a loop
		// Every ID under "elements" is read, so elements numbered after a gap (such as one
		// removeElement leaves) are loaded too.
		if(elementConfig.contains("elements")){
			for(String ID : elementConfig.getConfigurationSection("elements").getKeys(false)){
				loadElement(Integer.valueOf(ID));
			}
		}

		//If the debug options are enabled, send a message to the console
		if(Main.plugin.getConfig().getBoolean("settings.debug")) {
			Main.plugin.getLogger().info("All elements have been loaded from file");
		}

	}

	//Function: saving a new element to the config
	public static void saveElement(int ID, ElementType type, String location, ArrayList<String> config){
		//Get the type and the location of that element
		elementConfig.set("elements."+ ID +".type", type.toString().toUpperCase());
		// The location is stored lowercased to match the lowercased lookups in loadElement. The
		// type is stored uppercased and compared case-insensitively when read.
		elementConfig.set("elements."+ ID +".location", location.toLowerCase());

		//The configuration has not to be included, so first check if it there
		if(config.size() > 0){
			//Loop through the configuration
			for(String conf: config){
				//Blocks are saved together with their durability
				if(conf.split(":")[0].equalsIgnoreCase("block")){
					//Add the color value as well if needed (Which needs to be a number between 0-16)
					if(conf.split(":").length >= 3){
						// Entries arrive as "block:MATERIAL:durability" and are stored as
						// "MATERIAL:durability" under configuration.block. For example,
						// "block:STAINED_GLASS:14" becomes "STAINED_GLASS:14".
						elementConfig.set("elements."+ ID +".configuration."+ conf.split(":")[0].toLowerCase(), conf.split(":")[1] + ":" + conf.split(":")[2]);
					}else{
						// A block without a colour is stored with durability 0. The loader's
						// default of 11 only applies when there is no block key at all.
						elementConfig.set("elements."+ ID +".configuration."+ conf.split(":")[0].toLowerCase(), conf.split(":")[1] + ":0");
					}
				}else{
					// Any other entry holds a number and is stored under its lowercased key as a
					// number, which loadElement's getDouble and getInt read back (text would read as
					// 0). For example, "size:2.5" becomes configuration.size set to 2.5.
					elementConfig.set("elements."+ ID +".configuration."+ conf.split(":")[0].toLowerCase(), Double.valueOf(conf.split(":")[1]));
				}
			}
		}

		//After all the changes are made, save the config
		save();

		//reload the config
		reload();
	}

	//Function: remove selected element
	public static void removeElement(CommandSender sender, int ID){

		//Check if the id exists
		if(existsID(ID)){
			//Set the new configuration, and remove the hashmap object
			elementConfig.set("elements."+ ID, null);
			// Removing the section frees this ID. newElement reuses the lowest free ID.
			elements.remove(ID);

			//Save the changes
			save();

			//Send a message to the sender (admin)
			sender.sendMessage(Main.color("&7[&3SuperShows&7] &7Element has been removed"));
		}else{
			//Send a message to the sender (admin) when a id cant be found
			sender.sendMessage(Main.color("&7[&3SuperShows&7] &7That element doesn't exist anymore"));
		}
	}

	//Function: make a new element
	public static boolean newElement(CommandSender sender, String typeName, String locationName, String configName){
		//Create an ArrayList for the configuration
		ArrayList<String> config = new ArrayList<>();

		//Make sure that the type is a valid type (Bloom, Shooter or Moveable)
		if(!typeName.equalsIgnoreCase("moveable") && !typeName.equalsIgnoreCase("bloom") && !typeName.equalsIgnoreCase("shooter")){
			//Send a messsage to the sender (admin)
			sender.sendMessage(Main.color("&7[&3SuperShows&7] &7That is an invalid type, use &3bloom&7, &3moveable &7or &3shooter"));
			return false;
		}else if(!LocationManager.existsLocation(locationName)){
			//Send a message to the sender (admin), when the location cant be found
			sender.sendMessage(Main.color("&7[&3SuperShows&7] &7That location is unknown, create one with &3/supershows location set <name>"));
			return false;
		}

		//Fill in the configuration places with JSON format
		if(configName.length() >= 7 && configName.contains("{") && configName.contains("}") && configName.contains(":") && configName.contains("\"")) {
			//replace all the fluff out
			configName = configName.replace("{", "").replace("}", "").replace("\"","").replace(" ", "");

			//Loop through the congfig
			if(configName.split(",").length >= 1){
				// The input is flattened by dropping braces, quotes and all spaces, then split on
				// commas and colons. For example {"size": 2.5, "block":"STAINED_GLASS:14"} becomes
				// "size:2.5,block:STAINED_GLASS:14". Values therefore cannot hold commas, quotes
				// or spaces. The shortest accepted form, {"a":1}, is exactly 7 characters. Input
				// that fails the check creates the element with no configuration section.
				for(String args: configName.split(",")){

					//Check if the type is bloom
					if(typeName.equalsIgnoreCase("bloom")) {
						//Check if the configuration location is either "size", or "height" and check if it is a number
						if(args.split(":")[0].equalsIgnoreCase("size") || args.split(":")[0].equalsIgnoreCase("height")){
							try{
								// The parse only tests the value. A failing entry is skipped, and
								// the element falls back to its default for that key.
								Double.parseDouble(args.split(":")[1]);
							}catch(NumberFormatException e){
								continue;
							}

							//Add the size and height to the ArrayList
							config.add(args.split(":")[0].toLowerCase() + ":" + Double.valueOf(args.split(":")[1]));

						}else if(args.split(":")[0].equalsIgnoreCase("times")){
							//Check if the type of times is a integer
							try{
								// "times" must be a whole number; "3.0" is rejected.
								Integer.parseInt(args.split(":")[1]);
							}catch(NumberFormatException e){
								continue;
							}

							//Add the times to the ArrayList
							config.add(args.split(":")[0].toLowerCase() + ":" + Integer.valueOf(args.split(":")[1]));

						}else if(args.split(":")[0].equalsIgnoreCase("block")){
							//Check if the block is valid
							if(Material.getMaterial(args.split(":")[1].toUpperCase()) != null){
								//Check if the color exists ans if it is between 0-16
								byte durability = 0;
								if(args.split(":").length >= 3){
									try{
										Integer.parseInt(args.split(":")[2]);
									}catch(NumberFormatException e) {
										continue;
									}
									// Only colours from 0 to 16 are kept; any other number leaves
									// durability at 0, and text skips the entry.
									if(Integer.valueOf(args.split(":")[2]) >= 0 && Integer.valueOf(args.split(":")[2]) <= 16){
										durability = Byte.valueOf(args.split(":")[2]);
									}
								}
								//Add the block to the ArrayList
								config.add(args.split(":")[0].toLowerCase() + ":" + args.split(":")[1].toUpperCase() + ":" + durability);
							}
						}

					}

					//Check if the type is moveable
					if(typeName.equalsIgnoreCase("moveable")) {
						// Only pitch, yaw, range and block are kept here; "active" and "time" are
						// only read by setElement and moveElement.
						if(args.split(":")[0].equalsIgnoreCase("pitch") || args.split(":")[0].equalsIgnoreCase("yaw") || args.split(":")[0].equalsIgnoreCase("range")){
							try{
								Float.parseFloat(args.split(":")[1]);
							}catch(NumberFormatException e){
								continue;
							}
							// Formatting through Float normalises the text, so "-45" is stored as
							// "-45.0".
							config.add(args.split(":")[0].toLowerCase() + ":" + Float.valueOf(args.split(":")[1]));
						}else if(args.split(":")[0].equalsIgnoreCase("block")){
							//Check if the block is valid
							if(Material.getMaterial(args.split(":")[1].toUpperCase()) != null){
								//Check if the color exists ans if it is between 0-16
								byte durability = 0;
								if(args.split(":").length >= 3){
									try{
										Integer.parseInt(args.split(":")[2]);
									}catch(NumberFormatException e) {
										continue;
									}
									if(Integer.valueOf(args.split(":")[2]) >= 0 && Integer.valueOf(args.split(":")[2]) <= 16){
										durability = Byte.valueOf(args.split(":")[2]);
									}
								}
								//Add the block to the ArrayList
								config.add(args.split(":")[0].toLowerCase() + ":" + args.split(":")[1].toUpperCase() + ":" + durability);
							}
						}
					}

					//Checking if the type is shooter
					if(typeName.equalsIgnoreCase("shooter")) {
						//Checking if the type is a height
						if(args.split(":")[0].equalsIgnoreCase("height")){
							// A shooter keeps only height and block.
							try{
								Double.parseDouble(args.split(":")[1]);
							}catch(NumberFormatException e){
								continue;
							}
							config.add(args.split(":")[0].toLowerCase() + ":" + Double.valueOf(args.split(":")[1]));
						//Checking if the type is a block
						}else if(args.split(":")[0].equalsIgnoreCase("block")){
							//Check if the selected block is a valid block
							if(Material.getMaterial(args.split(":")[1].toUpperCase()) != null){
								//Check if the color exists ans if it is between 0-16
								byte durability = 0;
								if(args.split(":").length >= 3){
									try{
										Integer.parseInt(args.split(":")[2]);
									}catch(NumberFormatException e) {
										continue;
									}
									if(Integer.valueOf(args.split(":")[2]) >= 0 && Integer.valueOf(args.split(":")[2]) <= 16){
										durability = Byte.valueOf(args.split(":")[2]);
									}
								}
								//Add the block to the ArrayList
								config.add(args.split(":")[0].toLowerCase() + ":" + args.split(":")[1].toUpperCase() + ":" + durability);
							}
						}
					}
				}
			}
		}

		//Create a new ID for the new element (When id is taken it adds 1 to the ID)
		int id = 1;
		// The new ID is the lowest unused number from 1, so the first gap left by removeElement is
		// filled again.
		while(existsID(id)){
			id += 1;
		}

		//Save the element to the configuration
		saveElement(id, ElementType.valueOf(typeName.toUpperCase()), locationName.toLowerCase(), config);

		//Start the element
		if(!loadElement(id)){
			//Send a message if the element could not be loaded (Normally this is because something went wrong while loading the config)
			if(Main.plugin.getConfig().getBoolean("settings.debug")) {
				Main.plugin.getLogger().warning("Something went wrong while loaded element with ID \"" + id + "\"");
			}
		}

		//Send a message to the admin
		sender.sendMessage(Main.color("&7[&3SuperShows&7] &7Show element has been made, you can use it with the ID \"&3" + id + "&7\""));
		// Success is reported even if loading failed, because the element is already written to
		// the file at this point.
		return true;
	}

	//Function: loading an element by id
	public static boolean loadElement(int ID){
		//Making sure the element isn't loaded already
		if(!elements.containsKey(ID)){
			//Checking if the ID exists
			if(elementConfig.contains("elements."+ ID)){
				//Checking if the location exists
				if(elementConfig.contains("elements."+ ID +".location") && (LocationManager.existsLocation(elementConfig.getString("elements."+ ID +".location").toLowerCase()))){
					//Checking the type of the selected element
					if(elementConfig.getString("elements."+ ID +".type").equalsIgnoreCase("bloom")){

						//Creating default values
						double size = 2.5d;
						double height = 0.5d;
						int times = 3;
						Material block = Material.STAINED_GLASS;
						// Each default is used only for a key missing from the configuration
						// section, independently of the other keys.
						byte durability = 11;

						//When the selected id has got a configuration section, load in some values for the element
						if(elementConfig.contains("elements."+ ID +".configuration")){
							//Checking if there's a size
							if(elementConfig.contains("elements."+ ID +".configuration.size")){
								size = elementConfig.getDouble("elements."+ ID +".configuration.size");
							}
							//Checking if there's a height
							if(elementConfig.contains("elements."+ ID +".configuration.height")){
								height = elementConfig.getDouble("elements."+ ID +".configuration.height");
							}
							//Checking if there's a amount of times
							if(elementConfig.contains("elements."+ ID +".configuration.times")){
								times = elementConfig.getInt("elements."+ ID +".configuration.times");
							}
							//Checking if there's a block and durability
							if(elementConfig.contains("elements."+ ID +".configuration.block") && (Material.valueOf(elementConfig.getString("elements."+ ID +".configuration.block").split(":")[0].toUpperCase()) != null)){
								// The stored value has the form "MATERIAL:durability"; the part
								// before the colon is the block name.
								block = Material.valueOf(elementConfig.getString("elements."+ ID +".configuration.block").split(":")[0].toUpperCase());
								if(elementConfig.getString("elements."+ ID +".configuration.block").split(":").length >= 2){
									// A stored colour outside 0 to 16 keeps the default 11, while
									// the block itself is still applied.
									if(Byte.valueOf(elementConfig.getString("elements."+ ID +".configuration.block").split(":")[1]) >= 0 && Byte.valueOf(elementConfig.getString("elements."+ ID +".configuration.block").split(":")[1]) <= 16){
										durability = Byte.valueOf(elementConfig.getString("elements."+ ID +".configuration.block").split(":")[1]);
									}
								}
							}
						}

						//Making the element object
						ShowElement element = new BloomJet(LocationManager.getLocation(elementConfig.getString("elements."+ ID +".location").toLowerCase()), size, height, times, block, durability);

						//Putting the element object in the hashmap
						elements.put(ID, element);

						//Sending an information message if the debug options are active on the server
						if(Main.plugin.getConfig().getBoolean("settings.debug")) {
							Main.plugin.getLogger().info("Element with ID \"" + ID + "\" is successfully loaded");
						}

						//return true so the other methods know a element been loaded
						return true;

					}else if(elementConfig.getString("elements."+ ID +".type").equalsIgnoreCase("moveable")){
						//Creating default values
						float pitch = -90.0f;
						float yaw = 0.0f;
						float range = 1.2f;
						Material block = Material.STAINED_GLASS;
						byte durability = 11;

						//When the selected id has got a configuration section, load in some values for the element
						if(elementConfig.contains("elements."+ ID +".configuration")){
							//Checking if there's a pitch
							if(elementConfig.contains("elements."+ ID +".configuration.pitch")){
								// Stored numbers are read as double and narrowed to float.
								pitch = (float) elementConfig.getDouble("elements."+ ID +".configuration.pitch");
							}
							//Checking if there's a yaw
							if(elementConfig.contains("elements."+ ID +".configuration.yaw")){
								yaw =  (float) elementConfig.getDouble("elements."+ ID +".configuration.yaw");
							}
							//Checking if there's a range
							if(elementConfig.contains("elements."+ ID +".configuration.range")){
								range = (float) elementConfig.getDouble("elements."+ ID +".configuration.range");
							}
							//Checking if there's a block
							if(elementConfig.contains("elements."+ ID +".configuration.block") && (Material.valueOf(elementConfig.getString("elements."+ ID +".configuration.block").split(":")[0].toUpperCase()) != null)){
								block = Material.valueOf(elementConfig.getString("elements."+ ID +".configuration.block").split(":")[0].toUpperCase());
								if(elementConfig.getString("elements."+ ID +".configuration.block").split(":").length >= 2){
									if(Byte.valueOf(elementConfig.getString("elements."+ ID +".configuration.block").split(":")[1]) >= 0 && Byte.valueOf(elementConfig.getString("elements."+ ID +".configuration.block").split(":")[1]) <= 16){
										durability = Byte.valueOf(elementConfig.getString("elements."+ ID +".configuration.block").split(":")[1]);
									}
								}
							}
						}

						//Making the element object
						MoveableJet moveable = new MoveableJet(LocationManager.getLocation(elementConfig.getString("elements."+ ID +".location").toLowerCase()), block, durability, ID);
						moveable.setPitch(pitch);
						moveable.setYaw(yaw);
						moveable.setRange(range);

						//Putting the element object in the hashmap
						elements.put(ID, moveable);

						//Sending an information message if the debug options are active on the server
						if(Main.plugin.getConfig().getBoolean("settings.debug")) {
							Main.plugin.getLogger().info("Element with ID \"" + ID + "\" is successfully loaded");
						}

						//return true so the other methods know a element been loaded
						return true;

					}else if(elementConfig.getString("elements."+ ID +".type").equalsIgnoreCase("shooter")){
						//Creating default values
						double height = 1.5d;
						Material block = Material.STAINED_GLASS;
						byte durability = 11;

						//When the selected id has got a configuration section, load in some values for the element
						if(elementConfig.contains("elements."+ ID +".configuration")){
							//Checking if there's a height
							if(elementConfig.contains("elements."+ ID +".configuration.height")){
								height = elementConfig.getDouble("elements."+ ID +".configuration.height");
							}
							//Checking if there's a block
							if(elementConfig.contains("elements."+ ID +".configuration.block") && (Material.valueOf(elementConfig.getString("elements."+ ID +".configuration.block").split(":")[0].toUpperCase()) != null)){
								block = Material.valueOf(elementConfig.getString("elements."+ ID +".configuration.block").split(":")[0].toUpperCase());
								if(elementConfig.getString("elements."+ ID +".configuration.block").split(":").length >= 2){
									if(Byte.valueOf(elementConfig.getString("elements."+ ID +".configuration.block").split(":")[1]) >= 0 && Byte.valueOf(elementConfig.getString("elements."+ ID +".configuration.block").split(":")[1]) <= 16){
										durability = Byte.valueOf(elementConfig.getString("elements."+ ID +".configuration.block").split(":")[1]);
									}
								}
							}
						}

						//Making the element object
						ShowElement element = new Shooter(LocationManager.getLocation(elementConfig.getString("elements."+ ID +".location").toLowerCase()), height, block, durability);

						//Putting the element object in the hashmap
						elements.put(ID, element);

						//Sending an information message if the debug options are active on the server
						if(Main.plugin.getConfig().getBoolean("settings.debug")) {
							Main.plugin.getLogger().info("Element with ID \"" + ID + "\" is successfully loaded");
						}

						//return true so the other methods know a element been loaded
						return true;
					}
				}
				//Sending an information message if the debug options are active on the server
				if(Main.plugin.getConfig().getBoolean("settings.debug")) {
					Main.plugin.getLogger().warning("Location of element with ID \"" + ID + "\" doesn't exist, location: " + elementConfig.getString("elements."+ ID +".location").toLowerCase());
				}
				// Reached both when the location is missing or unknown to LocationManager and when
				// the type is none of bloom, moveable or shooter. In both cases the element is not
				// put in the map.
				return false;
			}else{
				//Sending an information message if the debug options are active on the server
				if(Main.plugin.getConfig().getBoolean("settings.debug")) {
					Main.plugin.getLogger().warning("Element with ID \"" + ID + "\" doesn't exist");
				}
				// The ID has no section in elements.yml.
				return false;
			}
		}else{
			//Sending an information message if the debug options are active on the server
			if(Main.plugin.getConfig().getBoolean("settings.debug")) {
				Main.plugin.getLogger().warning("Element with ID \"" + ID + "\" is already loaded");
			}
			// Already-loaded IDs are refused, so anything that rebuilds an element must remove it
			// from the map first.
			return false;
		}
	}

	/**
	 * Changes the loaded element in memory only; nothing is written to elements.yml, so a reload
	 * or resetElement brings back the saved values. The ID must be both in the file and in the
	 * map. Returns true once the input passes the JSON check, even if no entry was applied.
	 */
	public static boolean setElement(CommandSender sender, int ID, String config){
		if(existsID(ID)){
			if(elements.containsKey(ID)){
				if(elementConfig.contains("elements."+ ID +".type")){
					String typeName = elementConfig.getString("elements."+ ID +".type");
					if(typeName.equalsIgnoreCase("bloom") || typeName.equalsIgnoreCase("moveable") || typeName.equalsIgnoreCase("shooter")) {

						//The JSON arguments are required
						if (config.length() < 7) {
							sender.sendMessage(Main.color("&7[&3SuperShows&7] You must fill in the JSON arguments"));
							return false;
						}

						if (config.length() >= 7 && config.contains("{") && config.contains("}") && config.contains(":") && config.contains("\"")) {
							//Format the configuration
							config = config.replace("{", "").replace("}", "").replace("\"", "").replace(" ", "");

							//Creating empty objects
							BloomJet bloom = null;
							MoveableJet moveable = null;
							Shooter shooter = null;

							//Getting the elements while getting the current configuration of the element
							if(typeName.equalsIgnoreCase("bloom")){
								// The cast matches the class loadElement builds for this stored
								// type.
								bloom = (BloomJet) getElement(ID);
							}
							if(typeName.equalsIgnoreCase("moveable")){
								moveable = (MoveableJet) getElement(ID);
							}
							if(typeName.equalsIgnoreCase("shooter")){
								shooter = (Shooter) getElement(ID);
							}

							//Looping through the configuration
							if(config.split(",").length >= 1){
								for(String args: config.split(",")){
									//Bloom arguments
									if(typeName.equalsIgnoreCase("bloom")) {
										//Size and height arguments
										if(args.split(":")[0].equalsIgnoreCase("size")){
											try{
												Double.parseDouble(args.split(":")[1]);
											}catch(NumberFormatException e){
												continue;
											}
											// The value is checked as a double but applied as a
											// float, so any precision beyond float is lost.
											bloom.setSize(Float.valueOf(args.split(":")[1]));
										}
										if(args.split(":")[0].equalsIgnoreCase("height")) {
											try {
												Double.parseDouble(args.split(":")[1]);
											} catch (NumberFormatException e) {
												continue;
											}
											bloom.setHeight(Float.valueOf(args.split(":")[1]));
										}

										//Times the animation will run
										if ((args.split(":")[0].equalsIgnoreCase("times"))){
											try{
												Integer.parseInt(args.split(":")[1]);
											}catch(NumberFormatException e){
												continue;
											}
											bloom.setTimes(Integer.valueOf(args.split(":")[1]));
										}
										if((args.split(":")[0].equalsIgnoreCase("block"))){
											if(Material.getMaterial(args.split(":")[1].toUpperCase()) != null){
												//Check if the color exists ans if it is between 0-16
												byte durability = 0;
												if (args.split(":").length >= 3) {
													try {
														Integer.parseInt(args.split(":")[2]);
													} catch (NumberFormatException e) {
														continue;
													}
													if (Integer.valueOf(args.split(":")[2]) >= 0 && Integer.valueOf(args.split(":")[2]) <= 16) {
														durability = Byte.valueOf(args.split(":")[2]);
													}
												}

												bloom.setBlock(Material.valueOf(args.split(":")[1].toUpperCase()));
												bloom.setDurability(durability);
											}
										}
										//Saving the new object in the elements hashmap
										elements.remove(ID);
										// The element was changed in place, so putting the same
										// object back leaves the mapping unchanged. This runs once
										// per entry.
										elements.put(ID, bloom);
									}
									//Moveable arguments
									if(typeName.equalsIgnoreCase("moveable")){
										//On or off
										if(args.split(":")[0].equalsIgnoreCase("active")){
											try{
												Boolean.parseBoolean(args.split(":")[1]);
											}catch(Exception e){
												continue;
											}

											// Any value other than "true" (in any case) switches
											// the jet off. toggle() is only called when the state
											// must change, so repeating the current state has no
											// effect.
											if(Boolean.valueOf(args.split(":")[1])){
												if(!moveable.isOn){
													moveable.toggle();
												}
											}else {
												if (moveable.isOn) {
													moveable.toggle();
												}
											}
										}
										//Pitch, Yaw and Range
										if(args.split(":")[0].equalsIgnoreCase("pitch") ||
												args.split(":")[0].equalsIgnoreCase("yaw") ||
												args.split(":")[0].equalsIgnoreCase("range")){
											try{
												Float.parseFloat(args.split(":")[1]);
											}catch(NumberFormatException e){
												continue;
											}
											if(args.split(":")[0].equalsIgnoreCase("pitch")) {
												// Here pitch, yaw and range are set at once;
												// moveElement animates toward them instead.
												moveable.setPitch(Float.valueOf(args.split(":")[1]));
											}
											if(args.split(":")[0].equalsIgnoreCase("yaw")) {
												moveable.setYaw(Float.valueOf(args.split(":")[1]));
											}
											if(args.split(":")[0].equalsIgnoreCase("range")) {
												moveable.setRange(Float.valueOf(args.split(":")[1]));
											}
										//The block
										}else if((args.split(":")[0].equalsIgnoreCase("block"))){

											if(Material.getMaterial(args.split(":")[1].toUpperCase()) != null){
												//Check if the color exists ans if it is between 0-16
												byte durability = 0;
												if (args.split(":").length >= 3) {
													try {
														Integer.parseInt(args.split(":")[2]);
													} catch (NumberFormatException e) {
														continue;
													}
													if (Integer.valueOf(args.split(":")[2]) >= 0 && Integer.valueOf(args.split(":")[2]) <= 16) {
														durability = Byte.valueOf(args.split(":")[2]);
													}
												}

												moveable.setBlock(Material.valueOf(args.split(":")[1].toUpperCase()));
												moveable.setDurability(durability);
												//Saving the new object in the elements hashmap
												elements.remove(ID);
												elements.put(ID, moveable);
											}
										}
										//Saving the new object in the elements hashmap
										elements.remove(ID);
										elements.put(ID, moveable);
									}
									//Shooter arguments
									if(typeName.equalsIgnoreCase("shooter")){
										//Shooter height
										if(args.split(":")[0].equalsIgnoreCase("height")){
											try{
												Double.parseDouble(args.split(":")[1]);
											}catch(NumberFormatException e){
												continue;
											}
											shooter.setHeight(Double.valueOf(args.split(":")[1]));
										//Shooter block
										}else if((args.split(":")[0].equalsIgnoreCase("block"))){

											if(Material.getMaterial(args.split(":")[1].toUpperCase()) != null){
												//Check if the color exists ans if it is between 0-16
												byte durability = 0;
												if (args.split(":").length >= 3) {
													try {
														Integer.parseInt(args.split(":")[2]);
													} catch (NumberFormatException e) {
														continue;
													}
													if (Integer.valueOf(args.split(":")[2]) >= 0 && Integer.valueOf(args.split(":")[2]) <= 16) {
														durability = Byte.valueOf(args.split(":")[2]);
													}
												}

												shooter.setBlock(Material.valueOf(args.split(":")[1].toUpperCase()));
												shooter.setDurability(durability);
											}
										}
										//Saving the new object in the elements hashmap
										elements.remove(ID);
										elements.put(ID, shooter);
									}
								}
							}

							//Information message
							if(Main.plugin.getConfig().getBoolean("settings.debug")){
								Main.plugin.getLogger().info("Element with ID " + ID + " is set");
							}

							//send a message to the player to everything was succesfull
							sender.sendMessage(Main.color("&7[&3SuperShows&7] All changes have been made"));
							return true;

						}else{
							sender.sendMessage(Main.color("&7[&3SuperShows&7] Invalid JSON arguments use for example {\"size\":2.5}"));
							return false;
						}
					}else{
						sender.sendMessage(Main.color("&7[&3SuperShows&7] &7That is an invalid type, use &3bloom&7, &3moveable &7or &3shooter"));
						return false;
					}
				}
				sender.sendMessage(Main.color("&7[&3SuperShows&7] &cSome parts couldn't be found in elements.yml file"));
				return false;
			}
			sender.sendMessage(Main.color("&7[&3SuperShows&7] &cSomething went wrong, restart plugin if you are still getting this message contact TealFox"));
			return false;
		}
		sender.sendMessage(Main.color("&7[&3SuperShows&7] &7No element found with ID &3" + ID));
		return false;
	}

	/**
	 * Only bloom and shooter elements can be executed. The JSON argument is optional; when it
	 * passes the check, its values are written into the element before it runs and stay for later
	 * executions until a reset.
	 */
	public static boolean executeElement(CommandSender sender, int ID, String config){
		if(existsID(ID)){
			if(elements.containsKey(ID)){
				if(elementConfig.contains("elements."+ ID +".type")){
					String typeName = elementConfig.getString("elements."+ ID +".type");
					if(typeName.equalsIgnoreCase("bloom") || typeName.equalsIgnoreCase("shooter")) {


						//Creating empty objects
						BloomJet bloom = null;
						Shooter shooter = null;

						//Getting the elements while getting the current configuration of the element
						if(typeName.equalsIgnoreCase("bloom")){
							bloom = (BloomJet) getElement(ID);
						}
						if(typeName.equalsIgnoreCase("shooter")){
							shooter = (Shooter) getElement(ID);
						}

						//The user is able to skip the extra settings but they can also fill these to overwrite the current configuration, so a check is needed if it's possible
						if(config.length() >= 7 && config.contains("{") && config.contains("}") && config.contains(":") && config.contains("\"")){
							//Format the configuration
							config = config.replace("{", "").replace("}", "").replace("\"", "").replace(" ", "");

							if(config.split(",").length >= 1){
								for(String args: config.split(",")){
									//Bloom arguments
									if(typeName.equalsIgnoreCase("bloom")) {
										//Size and height arguments
										if(args.split(":")[0].equalsIgnoreCase("size")){
											try{
												Double.parseDouble(args.split(":")[1]);
											}catch(NumberFormatException e){
												continue;
											}
											bloom.setSize(Float.valueOf(args.split(":")[1]));
										}
										if(args.split(":")[0].equalsIgnoreCase("height")) {
											try {
												Double.parseDouble(args.split(":")[1]);
											} catch (NumberFormatException e) {
												continue;
											}
											bloom.setHeight(Float.valueOf(args.split(":")[1]));
										}

										//Times the animation will run
										if ((args.split(":")[0].equalsIgnoreCase("times"))){
											try{
												Integer.parseInt(args.split(":")[1]);
											}catch(NumberFormatException e){
												continue;
											}
											bloom.setTimes(Integer.valueOf(args.split(":")[1]));
										}
										if((args.split(":")[0].equalsIgnoreCase("block"))){
											if(Material.getMaterial(args.split(":")[1].toUpperCase()) != null){
												//Check if the color exists ans if it is between 0-16
												byte durability = 0;
												if (args.split(":").length >= 3) {
													try {
														Integer.parseInt(args.split(":")[2]);
													} catch (NumberFormatException e) {
														continue;
													}
													if (Integer.valueOf(args.split(":")[2]) >= 0 && Integer.valueOf(args.split(":")[2]) <= 16) {
														durability = Byte.valueOf(args.split(":")[2]);
													}
												}

												bloom.setBlock(Material.valueOf(args.split(":")[1].toUpperCase()));
												bloom.setDurability(durability);
											}
										}
									}

									//Shooter arguments
									if(typeName.equalsIgnoreCase("shooter")){
										//Shooter height
										if(args.split(":")[0].equalsIgnoreCase("height")){
											try{
												Double.parseDouble(args.split(":")[1]);
											}catch(NumberFormatException e){
												continue;
											}
											shooter.setHeight(Double.valueOf(args.split(":")[1]));
											//Shooter block
										}else if((args.split(":")[0].equalsIgnoreCase("block"))){

											if(Material.getMaterial(args.split(":")[1].toUpperCase()) != null){
												//Check if the color exists ans if it is between 0-16
												byte durability = 0;
												if (args.split(":").length >= 3) {
													try {
														Integer.parseInt(args.split(":")[2]);
													} catch (NumberFormatException e) {
														continue;
													}
													if (Integer.valueOf(args.split(":")[2]) >= 0 && Integer.valueOf(args.split(":")[2]) <= 16) {
														durability = Byte.valueOf(args.split(":")[2]);
													}
												}

												shooter.setBlock(Material.valueOf(args.split(":")[1].toUpperCase()));
												shooter.setDurability(durability);
											}
										}
									}
								}
							}
						}
						//To finish this method, execute the element
						if(typeName.equalsIgnoreCase("bloom")){
							//Execute the element and put it back in the hashmap
							elements.remove(ID);
							bloom.execute();
							elements.put(ID, bloom);
						}
						if(typeName.equalsIgnoreCase("shooter")){
							//Execute the element and put it back in the hashmap
							elements.remove(ID);
							shooter.execute();
							elements.put(ID, shooter);
						}

						//Information message
						if(Main.plugin.getConfig().getBoolean("settings.debug")){
							Main.plugin.getLogger().info("Element with ID " + ID + " is executed");
						}

						//send a message to the player to everything was succesfull
						sender.sendMessage(Main.color("&7[&3SuperShows&7] &aSuccesfully &7executed element with ID &3" + ID));

						return true;

					}else{
						sender.sendMessage(Main.color("&7[&3SuperShows&7] &7That is an invalid type, use &3bloom&7 &7or &3shooter"));
						return false;
					}
				}
				sender.sendMessage(Main.color("&7[&3SuperShows&7] &cSome parts couldn't be found in elements.yml file"));
				return false;
			}
			sender.sendMessage(Main.color("&7[&3SuperShows&7] &cSomething went wrong, restart plugin if you are still getting this message contact TealFox"));
			return false;
		}
		sender.sendMessage(Main.color("&7[&3SuperShows&7] &7No element found with ID &3" + ID));
		return false;
	}

	/**
	 * Only moveable elements can be moved, and the JSON argument is required. Pitch and yaw are
	 * targets passed to move(), not set directly. The same "time" value is used for both the angle
	 * and the range change.
	 */
	public static boolean moveElement(CommandSender sender, int ID, String config){
		if(existsID(ID)){
			if(elements.containsKey(ID)){
				if(elementConfig.contains("elements."+ ID +".type")){
					String typeName = elementConfig.getString("elements."+ ID +".type");
					if(typeName.equalsIgnoreCase("moveable")) {
						if(config.length() >= 7) {
							if (config.contains("{") && config.contains("}") && config.contains(":") && config.contains("\"")) {
								//Format the configuration
								config = config.replace("{", "").replace("}", "").replace("\"", "").replace(" ", "");

								//Creating empty objects
								MoveableJet moveable = null;
								//Creating default arguments
								float targetPitch = 0.0f;
								float targetYaw = 0.0f;
								float targetRange = 0.0f;
								int times = 0;

								if (typeName.equalsIgnoreCase("moveable")) {
									moveable = (MoveableJet) getElement(ID);
									// The range target starts at the current range, so
									// changeRange() only runs when a different range is given.
									targetRange = moveable.getRange();
									// Without a "time" entry, both move() and changeRange()
									// receive 60.
									times = 60;
								}

								//Loop through the configuration
								if (config.split(",").length >= 1) {
									for (String args : config.split(",")) {
										//Moveable arguments
										if (typeName.equalsIgnoreCase("moveable")) {
											//On or off
											if (args.split(":")[0].equalsIgnoreCase("active")) {
												try {
													Boolean.parseBoolean(args.split(":")[1]);
												} catch (Exception e) {
													continue;
												}

												// "active" is applied as soon as its entry is read,
												// before the move that follows the loop.
												if (Boolean.valueOf(args.split(":")[1])) {
													if (!moveable.isOn) {
														moveable.toggle();
													}
												} else {
													if (moveable.isOn) {
														moveable.toggle();
													}
												}
											}
											//Pitch, Yaw and Range
											if (args.split(":")[0].equalsIgnoreCase("pitch") ||
													args.split(":")[0].equalsIgnoreCase("yaw") ||
													args.split(":")[0].equalsIgnoreCase("range")) {
												try {
													Float.parseFloat(args.split(":")[1]);
												} catch (NumberFormatException e) {
													continue;
												}
												if (args.split(":")[0].equalsIgnoreCase("pitch")) {
													targetPitch = Float.valueOf(args.split(":")[1]);
												}
												if (args.split(":")[0].equalsIgnoreCase("yaw")) {
													targetYaw = Float.valueOf(args.split(":")[1]);
												}
												if (args.split(":")[0].equalsIgnoreCase("range")) {
													targetRange = Float.valueOf(args.split(":")[1]);
												}
											}
											//The movement time
											if ((args.split(":")[0].equalsIgnoreCase("time"))) {
												try {
													Integer.parseInt(args.split(":")[1]);
												} catch (NumberFormatException e) {
													continue;
												}
												times = Integer.valueOf(args.split(":")[1]);
											//The block
											} else if ((args.split(":")[0].equalsIgnoreCase("block"))) {

												if (Material.getMaterial(args.split(":")[1].toUpperCase()) != null) {
													//Check if the color exists ans if it is between 0-16
													byte durability = 0;
													if (args.split(":").length >= 3) {
														try {
															Integer.parseInt(args.split(":")[2]);
														} catch (NumberFormatException e) {
															continue;
														}
														if (Integer.valueOf(args.split(":")[2]) >= 0 && Integer.valueOf(args.split(":")[2]) <= 16) {
															durability = Byte.valueOf(args.split(":")[2]);
														}
													}

													moveable.setBlock(Material.valueOf(args.split(":")[1].toUpperCase()));
													moveable.setDurability(durability);
													//Saving the new object in the elements hashmap
													elements.remove(ID);
													elements.put(ID, moveable);
												}
											}
										}
									}
									if (typeName.equalsIgnoreCase("moveable")) {
										//MoveableJet pitch and yaw
										if(targetPitch != 0 || targetYaw != 0){
											// A pitch and yaw of both 0 count as "not given", so a
											// request to move to exactly 0/0 starts no move. If
											// only one of them is given, the other is targeted at
											// 0, not at its current angle.
											moveable.move(targetPitch, targetYaw, times);
											//Saving the new object in the elements hashmap
											elements.remove(ID);
											elements.put(ID, moveable);
										}
										//MoveableJet range
										if(targetRange != moveable.getRange()) {
											moveable.changeRange(targetRange, times);
											//Saving the new object in the elements hashmap
											elements.remove(ID);
											elements.put(ID, moveable);
										}
									}

								}

								//Information message
								if (Main.plugin.getConfig().getBoolean("settings.debug")) {
									Main.plugin.getLogger().info("Element with ID " + ID + " is moving");
								}

								//send a message to the player to everything was succesfull
								sender.sendMessage(Main.color("&7[&3SuperShows&7] &aSuccesfully &7moved element with ID &3" + ID));
								return true;

							} else {
								sender.sendMessage(Main.color("&7[&3SuperShows&7] Invalid JSON arguments use for example {\"size\":2.5}"));
								return false;
							}
						}else{
							sender.sendMessage(Main.color("&7[&3SuperShows&7] You must fill in the JSON arguments"));
							return false;
						}
					}else{
						sender.sendMessage(Main.color("&7[&3SuperShows&7] &7That is an invalid type, use a &3moveable"));
						return false;
					}
				}
				sender.sendMessage(Main.color("&7[&3SuperShows&7] &cSome parts couldn't be found in elements.yml file"));
				return false;
			}
			sender.sendMessage(Main.color("&7[&3SuperShows&7] &cSomething went wrong, restart plugin if you are still getting this message contact TealFox"));
			return false;
		}
		sender.sendMessage(Main.color("&7[&3SuperShows&7] &7No element found with ID &3" + ID));
		return false;
	}

	/**
	 * Rebuilds the element from elements.yml, dropping every in-memory change made by the set,
	 * execute and move methods.
	 */
	public static boolean resetElement(CommandSender sender, int ID){
		//Checking if the ID exists
		if(existsID(ID)){
			if(elements.containsKey(ID)){
				if(elementConfig.contains("elements."+ ID +".type")){
					String type = elementConfig.getString("elements."+ ID +".type");
					//When the element is moveable it needs to go down
					if(type.equalsIgnoreCase("moveable")){
						// A moveable jet that is on is switched off through the old object,
						// because that object can no longer be reached once it leaves the map.
						MoveableJet moveable = (MoveableJet) elements.get(ID);
						if(moveable.isOn){
							moveable.toggle();
						}
					}

					//Remove and reload the element
					elements.remove(ID);
					// loadElement refuses IDs already in the map, which is why the entry is
					// removed first. If loading fails, the ID stays out of the map and later calls
					// for it fail the map check.
					if(loadElement(ID)){
						//send a message to the player to everything was succesfull
						sender.sendMessage(Main.color("&7[&3SuperShows&7] &aSuccesfully &3reseted element with ID &3" + ID));
						return true;
					}else{
						sender.sendMessage(Main.color("&7[&3SuperShows&7] &cSomething went wrong, did you change the elements.yml file?"));
						return false;
					}
				}
				sender.sendMessage(Main.color("&7[&3SuperShows&7] &cSome parts couldn't be found in elements.yml file"));
				return false;
			}
			// Reached when the ID is in the file but not in the map, for example when its location
			// was unknown at load time.
			sender.sendMessage(Main.color("&7[&3SuperShows&7] &cSomething went wrong, restart plugin if you are still getting this message contact TealFox"));
			return false;
		}
		sender.sendMessage(Main.color("&7[&3SuperShows&7] &7No element found with ID &3" + ID));
		return false;
	}

	/*
	Methods from below will do exactly the same as the methods above, but they don't send the results back to a player
	 */

	public static boolean setElement(int ID, String config){
		// Unlike the version that reports to a sender, input shorter than 7 characters simply
		// fails the JSON check and returns false.
		if(existsID(ID)){
			if(elements.containsKey(ID)){
				if(elementConfig.contains("elements."+ ID +".type")){
					String typeName = elementConfig.getString("elements."+ ID +".type");
					if(typeName.equalsIgnoreCase("bloom") || typeName.equalsIgnoreCase("moveable") || typeName.equalsIgnoreCase("shooter")) {

						if (config.length() >= 7 && config.contains("{") && config.contains("}") && config.contains(":") && config.contains("\"")) {
							//Format the configuration
							config = config.replace("{", "").replace("}", "").replace("\"", "").replace(" ", "");

							//Creating empty objects
							BloomJet bloom = null;
							MoveableJet moveable = null;
							Shooter shooter = null;

							//Getting the elements while getting the current configuration of the element
							if(typeName.equalsIgnoreCase("bloom")){
								bloom = (BloomJet) getElement(ID);
							}
							if(typeName.equalsIgnoreCase("moveable")){
								moveable = (MoveableJet) getElement(ID);
							}
							if(typeName.equalsIgnoreCase("shooter")){
								shooter = (Shooter) getElement(ID);
							}

							//Looping through the configuration
							if(config.split(",").length >= 1){
								for(String args: config.split(",")){
									//Bloom arguments
									if(typeName.equalsIgnoreCase("bloom")) {
										//Size and height arguments
										if(args.split(":")[0].equalsIgnoreCase("size")){
											try{
												Double.parseDouble(args.split(":")[1]);
											}catch(NumberFormatException e){
												continue;
											}
											bloom.setSize(Float.valueOf(args.split(":")[1]));
										}
										if(args.split(":")[0].equalsIgnoreCase("height")) {
											try {
												Double.parseDouble(args.split(":")[1]);
											} catch (NumberFormatException e) {
												continue;
											}
											bloom.setHeight(Float.valueOf(args.split(":")[1]));
										}

										//Times the animation will run
										if ((args.split(":")[0].equalsIgnoreCase("times"))){
											try{
												Integer.parseInt(args.split(":")[1]);
											}catch(NumberFormatException e){
												continue;
											}
											bloom.setTimes(Integer.valueOf(args.split(":")[1]));
										}
										if((args.split(":")[0].equalsIgnoreCase("block"))){
											if(Material.getMaterial(args.split(":")[1].toUpperCase()) != null){
												//Check if the color exists ans if it is between 0-16
												byte durability = 0;
												if (args.split(":").length >= 3) {
													try {
														Integer.parseInt(args.split(":")[2]);
													} catch (NumberFormatException e) {
														continue;
													}
													if (Integer.valueOf(args.split(":")[2]) >= 0 && Integer.valueOf(args.split(":")[2]) <= 16) {
														durability = Byte.valueOf(args.split(":")[2]);
													}
												}

												bloom.setBlock(Material.valueOf(args.split(":")[1].toUpperCase()));
												bloom.setDurability(durability);
											}
										}
										//Saving the new object in the elements hashmap
										elements.remove(ID);
										elements.put(ID, bloom);
									}
									//Moveable arguments
									if(typeName.equalsIgnoreCase("moveable")){
										//On or off
										if(args.split(":")[0].equalsIgnoreCase("active")){
											try{
												Boolean.parseBoolean(args.split(":")[1]);
											}catch(Exception e){
												continue;
											}

											if(Boolean.valueOf(args.split(":")[1])){
												if(!moveable.isOn){
													moveable.toggle();
												}
											}else {
												if (moveable.isOn) {
													moveable.toggle();
												}
											}
										}
										//Pitch, Yaw and Range
										if(args.split(":")[0].equalsIgnoreCase("pitch") ||
												args.split(":")[0].equalsIgnoreCase("yaw") ||
												args.split(":")[0].equalsIgnoreCase("range")){
											try{
												Float.parseFloat(args.split(":")[1]);
											}catch(NumberFormatException e){
												continue;
											}
											if(args.split(":")[0].equalsIgnoreCase("pitch")) {
												moveable.setPitch(Float.valueOf(args.split(":")[1]));
											}
											if(args.split(":")[0].equalsIgnoreCase("yaw")) {
												moveable.setYaw(Float.valueOf(args.split(":")[1]));
											}
											if(args.split(":")[0].equalsIgnoreCase("range")) {
												moveable.setRange(Float.valueOf(args.split(":")[1]));
											}
											//The block
										}else if((args.split(":")[0].equalsIgnoreCase("block"))){

											if(Material.getMaterial(args.split(":")[1].toUpperCase()) != null){
												//Check if the color exists ans if it is between 0-16
												byte durability = 0;
												if (args.split(":").length >= 3) {
													try {
														Integer.parseInt(args.split(":")[2]);
													} catch (NumberFormatException e) {
														continue;
													}
													if (Integer.valueOf(args.split(":")[2]) >= 0 && Integer.valueOf(args.split(":")[2]) <= 16) {
														durability = Byte.valueOf(args.split(":")[2]);
													}
												}

												moveable.setBlock(Material.valueOf(args.split(":")[1].toUpperCase()));
												moveable.setDurability(durability);
												//Saving the new object in the elements hashmap
												elements.remove(ID);
												elements.put(ID, moveable);
											}
										}
										//Saving the new object in the elements hashmap
										elements.remove(ID);
										elements.put(ID, moveable);
									}
									//Shooter arguments
									if(typeName.equalsIgnoreCase("shooter")){
										//Shooter height
										if(args.split(":")[0].equalsIgnoreCase("height")){
											try{
												Double.parseDouble(args.split(":")[1]);
											}catch(NumberFormatException e){
												continue;
											}
											shooter.setHeight(Double.valueOf(args.split(":")[1]));
											//Shooter block
										}else if((args.split(":")[0].equalsIgnoreCase("block"))){

											if(Material.getMaterial(args.split(":")[1].toUpperCase()) != null){
												//Check if the color exists ans if it is between 0-16
												byte durability = 0;
												if (args.split(":").length >= 3) {
													try {
														Integer.parseInt(args.split(":")[2]);
													} catch (NumberFormatException e) {
														continue;
													}
													if (Integer.valueOf(args.split(":")[2]) >= 0 && Integer.valueOf(args.split(":")[2]) <= 16) {
														durability = Byte.valueOf(args.split(":")[2]);
													}
												}

												shooter.setBlock(Material.valueOf(args.split(":")[1].toUpperCase()));
												shooter.setDurability(durability);
											}
										}
										//Saving the new object in the elements hashmap
										elements.remove(ID);
										elements.put(ID, shooter);
									}
								}
							}

							//Information message
							if(Main.plugin.getConfig().getBoolean("settings.debug")){
								Main.plugin.getLogger().info("Element with ID " + ID + " is set");
							}

							return true;

						}else{
							return false;
						}
					}else{
						return false;
					}
				}
				return false;
			}
			return false;
		}
		return false;
	}

	public static boolean moveElement(int ID, String config){
		if(existsID(ID)){
			if(elements.containsKey(ID)){
				if(elementConfig.contains("elements."+ ID +".type")){
					String typeName = elementConfig.getString("elements."+ ID +".type");
					if(typeName.equalsIgnoreCase("moveable")) {
						if(config.length() >= 7) {
							if (config.contains("{") && config.contains("}") && config.contains(":") && config.contains("\"")) {
								//Format the configuration
								config = config.replace("{", "").replace("}", "").replace("\"", "").replace(" ", "");

								//Creating empty objects
								MoveableJet moveable = null;
								//Creating default arguments
								float targetPitch = 0.0f;
								float targetYaw = 0.0f;
								float targetRange = 0.0f;
								int times = 0;

								if (typeName.equalsIgnoreCase("moveable")) {
									moveable = (MoveableJet) getElement(ID);
									targetRange = moveable.getRange();
									times = 60;
								}

								//Loop through the configuration
								if (config.split(",").length >= 1) {
									for (String args : config.split(",")) {
										//Moveable arguments
										if (typeName.equalsIgnoreCase("moveable")) {
											//On or off
											if (args.split(":")[0].equalsIgnoreCase("active")) {
												try {
													Boolean.parseBoolean(args.split(":")[1]);
												} catch (Exception e) {
													continue;
												}

												if (Boolean.valueOf(args.split(":")[1])) {
													if (!moveable.isOn) {
														moveable.toggle();
													}
												} else {
													if (moveable.isOn) {
														moveable.toggle();
													}
												}
											}
											//Pitch, Yaw and Range
											if (args.split(":")[0].equalsIgnoreCase("pitch") ||
													args.split(":")[0].equalsIgnoreCase("yaw") ||
													args.split(":")[0].equalsIgnoreCase("range")) {
												try {
													Float.parseFloat(args.split(":")[1]);
												} catch (NumberFormatException e) {
													continue;
												}
												if (args.split(":")[0].equalsIgnoreCase("pitch")) {
													targetPitch = Float.valueOf(args.split(":")[1]);
												}
												if (args.split(":")[0].equalsIgnoreCase("yaw")) {
													targetYaw = Float.valueOf(args.split(":")[1]);
												}
												if (args.split(":")[0].equalsIgnoreCase("range")) {
													targetRange = Float.valueOf(args.split(":")[1]);
												}
											}
											//The movement time
											if ((args.split(":")[0].equalsIgnoreCase("time"))) {
												try {
													Integer.parseInt(args.split(":")[1]);
												} catch (NumberFormatException e) {
													continue;
												}
												times = Integer.valueOf(args.split(":")[1]);
												//The block
											} else if ((args.split(":")[0].equalsIgnoreCase("block"))) {

												if (Material.getMaterial(args.split(":")[1].toUpperCase()) != null) {
													//Check if the color exists ans if it is between 0-16
													byte durability = 0;
													if (args.split(":").length >= 3) {
														try {
															Integer.parseInt(args.split(":")[2]);
														} catch (NumberFormatException e) {
															continue;
														}
														if (Integer.valueOf(args.split(":")[2]) >= 0 && Integer.valueOf(args.split(":")[2]) <= 16) {
															durability = Byte.valueOf(args.split(":")[2]);
														}
													}

													moveable.setBlock(Material.valueOf(args.split(":")[1].toUpperCase()));
													moveable.setDurability(durability);
													//Saving the new object in the elements hashmap
													elements.remove(ID);
													elements.put(ID, moveable);
												}
											}
										}
									}
									if (typeName.equalsIgnoreCase("moveable")) {
										//MoveableJet pitch and yaw
										if(targetPitch != 0 || targetYaw != 0){
											moveable.move(targetPitch, targetYaw, times);
											//Saving the new object in the elements hashmap
											elements.remove(ID);
											elements.put(ID, moveable);
										}
										//MoveableJet range
										if(targetRange != moveable.getRange()) {
											moveable.changeRange(targetRange, times);
											//Saving the new object in the elements hashmap
											elements.remove(ID);
											elements.put(ID, moveable);
										}
									}

								}

								//Information message
								if (Main.plugin.getConfig().getBoolean("settings.debug")) {
									Main.plugin.getLogger().info("Element with ID " + ID + " is set");
								}
								return true;

							} else {
								return false;
							}
						}else{
							return false;
						}
					}else{
						return false;
					}
				}
				return false;
			}
			return false;
		}
		return false;
	}

	public static boolean executeElement(int ID, String config){
		if(existsID(ID)){
			if(elements.containsKey(ID)){
				if(elementConfig.contains("elements."+ ID +".type")){
					String typeName = elementConfig.getString("elements."+ ID +".type");
					if(typeName.equalsIgnoreCase("bloom") || typeName.equalsIgnoreCase("shooter")) {


						//Creating empty objects
						BloomJet bloom = null;
						Shooter shooter = null;

						//Getting the elements while getting the current configuration of the element
						if(typeName.equalsIgnoreCase("bloom")){
							bloom = (BloomJet) getElement(ID);
						}
						if(typeName.equalsIgnoreCase("shooter")){
							shooter = (Shooter) getElement(ID);
						}

						//The user is able to skip the extra settings but they can also fill these to overwrite the current configuration, so a check is needed if it's possible
						if(config.length() >= 7 && config.contains("{") && config.contains("}") && config.contains(":") && config.contains("\"")){
							//Format the configuration
							config = config.replace("{", "").replace("}", "").replace("\"", "").replace(" ", "");

							if(config.split(",").length >= 1){
								for(String args: config.split(",")){
									//Bloom arguments
									if(typeName.equalsIgnoreCase("bloom")) {
										//Size and height arguments
										if(args.split(":")[0].equalsIgnoreCase("size")){
											try{
												Double.parseDouble(args.split(":")[1]);
											}catch(NumberFormatException e){
												continue;
											}
											bloom.setSize(Float.valueOf(args.split(":")[1]));
										}
										if(args.split(":")[0].equalsIgnoreCase("height")) {
											try {
												Double.parseDouble(args.split(":")[1]);
											} catch (NumberFormatException e) {
												continue;
											}
											bloom.setHeight(Float.valueOf(args.split(":")[1]));
										}

										//Times the animation will run
										if ((args.split(":")[0].equalsIgnoreCase("times"))){
											try{
												Integer.parseInt(args.split(":")[1]);
											}catch(NumberFormatException e){
												continue;
											}
											bloom.setTimes(Integer.valueOf(args.split(":")[1]));
										}
										if((args.split(":")[0].equalsIgnoreCase("block"))){
											if(Material.getMaterial(args.split(":")[1].toUpperCase()) != null){
												//Check if the color exists ans if it is between 0-16
												byte durability = 0;
												if (args.split(":").length >= 3) {
													try {
														Integer.parseInt(args.split(":")[2]);
													} catch (NumberFormatException e) {
														continue;
													}
													if (Integer.valueOf(args.split(":")[2]) >= 0 && Integer.valueOf(args.split(":")[2]) <= 16) {
														durability = Byte.valueOf(args.split(":")[2]);
													}
												}

												bloom.setBlock(Material.valueOf(args.split(":")[1].toUpperCase()));
												bloom.setDurability(durability);
											}
										}
									}

									//Shooter arguments
									if(typeName.equalsIgnoreCase("shooter")){
										//Shooter height
										if(args.split(":")[0].equalsIgnoreCase("height")){
											try{
												Double.parseDouble(args.split(":")[1]);
											}catch(NumberFormatException e){
												continue;
											}
											shooter.setHeight(Double.valueOf(args.split(":")[1]));
											//Shooter block
										}else if((args.split(":")[0].equalsIgnoreCase("block"))){

											if(Material.getMaterial(args.split(":")[1].toUpperCase()) != null){
												//Check if the color exists ans if it is between 0-16
												byte durability = 0;
												if (args.split(":").length >= 3) {
													try {
														Integer.parseInt(args.split(":")[2]);
													} catch (NumberFormatException e) {
														continue;
													}
													if (Integer.valueOf(args.split(":")[2]) >= 0 && Integer.valueOf(args.split(":")[2]) <= 16) {
														durability = Byte.valueOf(args.split(":")[2]);
													}
												}

												shooter.setBlock(Material.valueOf(args.split(":")[1].toUpperCase()));
												shooter.setDurability(durability);
											}
										}
									}
								}
							}
						}
						//To finish this method, execute the element
						if(typeName.equalsIgnoreCase("bloom")){
							//Execute the element and put it back in the hashmap
							elements.remove(ID);
							bloom.execute();
							elements.put(ID, bloom);
						}
						if(typeName.equalsIgnoreCase("shooter")){
							//Execute the element and put it back in the hashmap
							elements.remove(ID);
							shooter.execute();
							elements.put(ID, shooter);
						}

						//Information message
						if(Main.plugin.getConfig().getBoolean("settings.debug")){
							Main.plugin.getLogger().info("Element with ID " + ID + " is executed");
						}

						return true;

					}else{
						return false;
					}
				}
				return false;
			}
			return false;
		}
		return false;
	}

	public static boolean resetElement(int ID){
		//Checking if the ID exists
		if(existsID(ID)){
			if(elements.containsKey(ID)){
				if(elementConfig.contains("elements."+ ID +".type")){
					String type = elementConfig.getString("elements."+ ID +".type");
					//When the element is moveable it needs to go down
					if(type.equalsIgnoreCase("moveable")){
						MoveableJet moveable = (MoveableJet) elements.get(ID);
						if(moveable.isOn){
							moveable.toggle();
						}
					}

					//Remove and reload the element
					elements.remove(ID);
					// The load result is ignored; true is returned even if the element could not
					// be rebuilt and is now missing from the map.
					loadElement(ID);

					return true;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	//Function: getting an element by id
	public static ShowElement getElement(int ID){
		// Returns null for an unloaded ID. Callers that cast the result check the map first, as
		// the set, execute and move methods do.
		if(elements.containsKey(ID)){
			if(elements.get(ID) != null){
				return elements.get(ID);
			}
		}
		return null;
	}

	//Function: checking if an element exists by id
	public static boolean existsID(int ID){
		// Requires reload() or setup() to have run; elementConfig is null before that.
		if(elementConfig.contains("elements."+ ID)){
			return true;
		}else{
			return false;
		}
	}

	//Function: get the type of the element
	public static String getType(int ID){
		if(existsID(ID)){
			if(elementConfig.contains("elements."+ ID +".type")){
				return elementConfig.getString("elements."+ ID +".type");
			}
		}
		// Returns an empty string, never null, when the ID or its type key is missing.
		return "";
	}

	//Function: checking if the element has a configured location
	public static boolean hasElementLocation(String name){
		// Checks every ID under "elements", like reloadAll, so elements after a gap are checked
		// too. Location names are compared case-insensitively.
		if(elementConfig.contains("elements")) {
			for(String ID : elementConfig.getConfigurationSection("elements").getKeys(false)) {
				if(elementConfig.contains("elements."+ ID +".location")){
					if(elementConfig.getString("elements."+ ID +".location").equalsIgnoreCase(name)){
						return true;
					}
				}
			}
		}
		return false;
	}

	public static void clearElements(CommandSender sender){
		// Removes every element section at once, so the next newElement starts again at ID 1.
		elementConfig.set("elements", null);
		elements.clear();
		save();
		sender.sendMessage(Main.color("&7[&3SuperShows&7] All elements have been removed"));
	}

}
