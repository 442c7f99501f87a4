/*
 * Reports plugin usage to a remote telemetry endpoint with one HTTP GET per call, then acts on the
 * one-line reply. The request carries the plugin name and version, the server version tag, the
 * location and element counts, the port, the IP and the number of offline players. setup must run
 * first, because it sets file, loads config and reads any stored key, and it then calls addRequest
 * itself. A reply can hand back a six-digit id, which is saved to the plugin config under
 * settings.id, and a 128-character key, which is saved to key.yml. Once the id and key are valid,
 * later requests carry them.
 */
package com.zenneza.supershows.utils;

import com.zenneza.supershows.Main;
import com.zenneza.supershows.locations.LocationManager;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LogUtil {
	
	/**
	 * YAML view of key.yml, replaced each time reload runs.
	 */
	private FileConfiguration config;
	private File file;
	/**
	 * Holds the key in memory so validKey needs no disk read; it stays empty until a key is loaded
	 * or received.
	 */
	private String key;

	public void setup(){
		file = getFile("plugins/PluginKey", "key.yml");
		File dir = file.getParentFile();
		if(!dir.exists()){
			dir.mkdirs();
		}
		// Reset before reading, so a key.yml without a key entry leaves validKey false.
		key = "";
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Must come before config is used, since config is null until the first reload.
		reload();
		if(config.contains("key")){
			key = config.getString("key");
		}
		addRequest();
	}
	
	public void addRequest(){
		String plugin = Main.plugin.getDescription().getName();
		String version = Main.plugin.getDescription().getVersion();
		int port = Main.plugin.getServer().getPort();
		String property_ip = Main.plugin.getServer().getIp();
		int unique_players = Bukkit.getOfflinePlayers().length;
		String trowback = "";
		// A one-element JSON array, e.g. with 3 locations and 7 elements it reads
		// [{"locations":3,"elements":7}].
		String data = "[{\"locations\":" + LocationManager.locations.size() + ",\"elements\":" + ElementUtil.elements.size() + "}]";
		String url = "https://api.telemetry.example/plugins/log?plugin="+plugin+"&version="+version+"&nms="+VersionUtil.version+"&data="+data+"&port="+port+"&property_ip="+property_ip+"&players="+unique_players;
		// Picks one of three URL shapes: with both id and key valid, both are appended; with only
		// the key valid, just the key is appended; otherwise neither is.
		if(validKey() && validId()){
			int id = Main.plugin.getConfig().getInt("settings.id");
			url = "https://api.telemetry.example/plugins/log?plugin="+plugin+"&version="+version+"&nms="+VersionUtil.version+"&data="+data+"&port="+port+"&property_ip="+property_ip+"&players="+unique_players+"&id="+id+"&key="+key;
		}
		else if(validKey() && !validId()){
			url = "https://api.telemetry.example/plugins/log?plugin="+plugin+"&version="+version+"&nms="+VersionUtil.version+"&data="+data+"&port="+port+"&property_ip="+property_ip+"&players="+unique_players+"&key="+key;
		}
		if(Main.plugin.getConfig().getBoolean("settings.debug")){
			// When a key is valid, every occurrence of it is masked in the logged URL.
			Main.plugin.getLogger().warning("Log url: "+(validKey() ? url.replace(key, "<hidden>") : url));
		}
		RequestUtil request = new RequestUtil(url);
		trowback = request.getTrowback();
		if(Main.plugin.getConfig().getBoolean("settings.debug")){
			// Everything after the first comma is masked, because in an "id,key" reply that part
			// is the key.
			Main.plugin.getLogger().warning("Log trowback: "+(trowback != null && trowback.contains(",") ? trowback.split(",")[0] + ",<hidden>" : trowback));
		}
		// Null when the request threw, since RequestUtil catches the exception and leaves the
		// value unset, or when the reply had no line.
		if(trowback == null){
			return;
		}
		// The server answers SUCCESS, UPDATE, "id,key" or a six-digit id
		if(trowback.equalsIgnoreCase("SUCCESS")){
			return;
		}
		else if(trowback.equalsIgnoreCase("UPDATE")){
			Main.plugin.getLogger().info("------------=== " + plugin + " ===------------");
			Main.plugin.getLogger().info("There is an important update available.");
			Main.plugin.getLogger().info("Some parts of the older versions may not work anymore");
			Main.plugin.getLogger().info("so i recommend to update your plugin.");
			Main.plugin.getLogger().info("------------=== " + plugin + " ===------------");
			return;
		}
		else if(trowback.contains(",")){
			int id = Integer.valueOf(trowback.split(",")[0]);
			Main.plugin.getConfig().set("settings.id", id);
			Main.plugin.saveConfig();
			Main.plugin.reloadConfig();
			String key = trowback.split(",")[1];
			// The id is saved whatever happens, but the key is kept only if it has 128 characters
			// once spaces are removed.
			if(key.replace(" ", "").length() == 128){
				config.set("key", key);
				save();
				// The local key shadows the field, so the field is set explicitly and later
				// requests use it.
				this.key = key;
			}
			return;
		}
		else if(trowback.length() == 6){
			int id = Integer.valueOf(trowback);
			Main.plugin.getConfig().set("settings.id", id);
			Main.plugin.saveConfig();
			Main.plugin.reloadConfig();
			return;
		}
		else {
			return;
		}
	}
	
	/**
	 * True only when settings.id reads as exactly six characters that parse as an int; e.g. 123456
	 * passes and 12345 fails.
	 */
	public boolean validId(){
		if(Main.plugin.getConfig().contains("settings.id")){
			if(Main.plugin.getConfig().getString("settings.id").length() == 6){
				try {
					Integer.parseInt(Main.plugin.getConfig().getString("settings.id"));
					return true;
				} catch(NumberFormatException e){
					return false;
				}
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
	}
	
	/**
	 * Needs key.yml to exist and the in-memory key to be 128 characters long.
	 */
	public boolean validKey(){
		if(file.exists()){
			if(key != ""){
				if(key.length() == 128){
					return true;
				}
				else {
					return false;
				}
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
	}
	
	@SuppressWarnings("deprecation")
	private File getFile(String path, String name) {
		return new File(path, name);
	}
	 
	@SuppressWarnings("deprecation")
	private FileConfiguration getConfig(File file) {
		return YamlConfiguration.loadConfiguration(file);
	}
	 
	/**
	 * Reads key.yml from disk again, dropping any unsaved changes to config.
	 */
	public void reload() {
		file = getFile("plugins/PluginKey", "key.yml");
		config = getConfig(file);
	}
	 
	/**
	 * Write errors are printed and not thrown, so callers carry on with the in-memory key.
	 */
	public void save() {
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
