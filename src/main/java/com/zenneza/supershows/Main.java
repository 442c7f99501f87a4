/*
 * Plugin entry point that wires the show system together and holds state shared with the
 * listeners. onEnable sets the static plugin reference and stops if VersionUtil rejects the
 * server. It then checks for updates, fills in config defaults, loads command aliases, registers
 * the command executor and five listeners, and finally sets up locations, elements, shows and
 * logging. The static aliases list feeds both command listeners, and fallingBlocks is shared with
 * EntityChangeBlockListener and cleared out in onDisable.
 */
package com.zenneza.supershows;

import com.zenneza.interfaces.EntityUtil;
import com.zenneza.interfaces.MessageUtil;
import com.zenneza.supershows.commands.SuperShowsCommand;
import com.zenneza.supershows.listeners.AsyncPlayerChatListener;
import com.zenneza.supershows.listeners.CustomCommandListener;
import com.zenneza.supershows.listeners.EntityChangeBlockListener;
import com.zenneza.supershows.listeners.JoinListener;
import com.zenneza.supershows.listeners.ServerCommandListener;
import com.zenneza.supershows.locations.LocationManager;
import com.zenneza.supershows.utils.ElementUtil;
import com.zenneza.supershows.utils.LogUtil;
import com.zenneza.supershows.utils.ShowUtil;
import com.zenneza.supershows.utils.UpdaterUtil;
import com.zenneza.supershows.utils.VersionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	public EntityUtil entityUtil;
	
	public MessageUtil messageUtil;
	
	/**
	 * Falling blocks the plugin tracks; EntityChangeBlockListener stops them from turning into
	 * blocks, and onDisable removes any still present in a world.
	 */
	public static ArrayList<FallingBlock> fallingBlocks = new ArrayList<>();
	/**
	 * Lowercased command words from settings.command-aliases; both command listeners match the
	 * lowercased first word of a command against this list.
	 */
	public static ArrayList<String> aliases = new ArrayList<>();
	
	/**
	 * Set first thing in onEnable; the listeners reach the config and logger through it.
	 */
	public static Main plugin;
	
	public static LogUtil logUtil = new LogUtil();
	
	
	@SuppressWarnings("static-access")
	@Override
	public void onEnable() {
		
		PluginDescriptionFile pdfFile = this.getDescription();
		Logger logger = this.getLogger();
		// Assigned before any setup step because setupAliases, setupCommands and the listeners
		// read Main.plugin.
		plugin = this;
		
		try{
			
			// Runs before anything is registered, so a rejected server version returns with no
			// commands or listeners set up.
			if(!VersionUtil.setupVersion()){
				logger.warning("Failed to enable SuperShows Lite!");
				logger.warning("Your server version is not compatible with this plugin, this plugin is only 1.8.8 - 1.12.2!");
				logger.warning("You can download here version 1.13 - 1.14, https://www.spigotmc.org/resources/supershows-lite.58889/");
				Bukkit.getPluginManager().disablePlugin(this);
				return;
			}
			
			
			// Passes the project id to UpdaterUtil; the check itself runs only when
			// settings.update-checker is true.
			checkUpdates(58889);
			// setupConfig must come before setupAliases, which reads the alias list that
			// setupConfig guarantees exists.
			setupConfig();
			setupAliases();
			setupCommands();
			setupListeners();
			
			if(plugin.getConfig().getBoolean("settings.debug")) {
				logger.info("Debug mode is enabled");
			}
			
			LocationManager.setup();
			ElementUtil.setup();
			ShowUtil.setup();
			logUtil.setup();
			
			
			logger.info(pdfFile.getName() + " has been enabled (V." + pdfFile.getVersion() + ")");
			
		}catch(Exception e){
			logger.warning("Something went wrong while enabling this plugin, please contact JaneDoe for further support");
			Bukkit.getPluginManager().disablePlugin(this);
		}
	}
	
	
	@Override
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		Logger logger = this.getLogger();
		
		LocationManager.hideLocations();
		
		// Counts tracked falling blocks removed across every loaded world, so three still falling
		// give "Removed 3"; falling blocks not in the list are left alone.
		int counter = 0;
		
		for(World world: this.getServer().getWorlds()){
			for(Entity ent: world.getEntities()){
				if(ent instanceof FallingBlock){
					FallingBlock fb = (FallingBlock)ent;
					if(fallingBlocks.contains(fb)){
						fb.remove();
						fallingBlocks.remove(fb);
						counter = counter+1;
					}
				}
			}
		}
		
		if(plugin.getConfig().getBoolean("settings.debug")) {
			this.getLogger().info("Removed " + counter + " fountain entity blocks while disabling");
		}
		logger.info(pdfFile.getName() + " has been disabled (v" + pdfFile.getVersion() + ")");
	}
	
	/**
	 * Logs a warning banner with the latest version and resource link when UpdaterUtil reports an
	 * update, otherwise an up-to-date line. Failures are logged with a stack trace and swallowed,
	 * so enabling carries on.
	 */
	public void checkUpdates(int project){
		if(this.getConfig().getBoolean("settings.update-checker")){
			Logger log = this.getLogger();
			UpdaterUtil updater = new UpdaterUtil(this, project);
			
			try{
				if(updater.checkForUpdates()){
					log.warning("------------=== SuperShows Lite ===------------");
					log.warning("You are using an older version of " + this.getDescription().getName() + "!");
					log.warning("Download the newest version (" + updater.getLatestVersion() + ") here:");
					log.warning(updater.getResourceURL());
					log.warning("------------=== SuperShows Lite ===------------");
				}else{
					log.info("Woohoo, the plugin is up-to-date! (" + this.getDescription().getName() + " v" + this.getDescription().getVersion() + ")");
				}
			}catch(Exception e){
				log.warning("Could not check for updates! Stacktrace:");
				e.printStackTrace();
			}
			
		}
	}
	
	
	/**
	 * The supershows command must be declared in the plugin description; otherwise getCommand
	 * returns null and the resulting exception makes onEnable disable the plugin.
	 */
	private void setupCommands(){
		plugin.getCommand("supershows").setExecutor(new SuperShowsCommand());
	}
	
	
	private void setupListeners(){
		PluginManager pm = Bukkit.getServer().getPluginManager();
		pm.registerEvents(new JoinListener(), this);
		pm.registerEvents(new EntityChangeBlockListener(), this);
		pm.registerEvents(new AsyncPlayerChatListener(), this);
		pm.registerEvents(new CustomCommandListener(), this);
		pm.registerEvents(new ServerCommandListener(), this);
	}
	
	
	/**
	 * Appends each configured alias in lowercase to the static list. When the key is missing,
	 * setupConfig writes the default list and this method calls itself again to load it.
	 */
	public void setupAliases(){
		if(this.getConfig().getString("settings.command-aliases") != null){
			List<String> list = this.getConfig().getStringList("settings.command-aliases");
			
			for(String alias: list){
				aliases.add(alias.toLowerCase());
				if(plugin.getConfig().getBoolean("settings.debug")) {
					plugin.getLogger().info("Alias: " + alias.toLowerCase());
				}
			}
			
		}else{
			setupConfig();
			setupAliases();
		}
	}
	
	
	/**
	 * Copies defaults and writes the bundled config if no file exists, then sets each missing key:
	 * update-checker true, debug false, reload-time-out 5 and a list of four aliases. Saving and
	 * then reloading makes later reads see the written values.
	 */
	public void setupConfig(){
		this.getConfig().options().copyDefaults(true);
		this.saveDefaultConfig();
		
		if(this.getConfig().getString("settings.update-checker") == null){
			this.getConfig().set("settings.update-checker", true);
		}
		
		if(this.getConfig().getString("settings.debug") == null){
			this.getConfig().set("settings.debug", false);
		}
		
		if(this.getConfig().getString("settings.reload-time-out") == null){
			this.getConfig().set("settings.reload-time-out", 5);
		}
		
		if(this.getConfig().getString("settings.command-aliases") == null){
			List<String> list = new ArrayList<String>();
			list.add("ss");
			list.add("sshows");
			list.add("sshow");
			list.add("supers");
			this.getConfig().set("settings.command-aliases", list);
		}
		
		this.saveConfig();
		this.reloadConfig();
	}
	
	
	/**
	 * Turns & color codes into Minecraft formatting codes, so "&3SuperShows" renders SuperShows in
	 * the &3 color.
	 */
	public static String color(String colorize){
		return ChatColor.translateAlternateColorCodes('&', colorize);
	}
	
}
