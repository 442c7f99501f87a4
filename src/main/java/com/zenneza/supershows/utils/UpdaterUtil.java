package com.zenneza.supershows.utils;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks the resource site's update API for the latest version of a project, through RequestUtil.
 */
public class UpdaterUtil {
	
	private JavaPlugin plugin;
	private int project;
	private String latestVersion;
	
	public UpdaterUtil(JavaPlugin plugin, int project){
		this.plugin = plugin;
		this.project = project;
	}
	
	/**
	 * True when the latest version is newer than the plugin's own. No answer throws, so the
	 * callers log a failed check instead of reporting the plugin as up-to-date.
	 */
	public boolean checkForUpdates() throws Exception {
		RequestUtil request = new RequestUtil("https://api.spigotmc.org/legacy/update.php?resource=" + project);
		latestVersion = request.getTrowback();
		if(latestVersion == null){
			throw new Exception("No answer from " + request.getURL());
		}
		latestVersion = latestVersion.trim();
		// Versions are compared part by part as numbers, so 1.10 is newer than 1.9.
		String[] latest = latestVersion.split("\\.");
		String[] current = plugin.getDescription().getVersion().split("\\.");
		for(int i = 0; i < Math.max(latest.length, current.length); i++){
			int difference = getPart(latest, i) - getPart(current, i);
			if(difference != 0){
				return difference > 0;
			}
		}
		return false;
	}
	
	// The leading digits of a part, e.g. 2 for "2-SNAPSHOT"; a missing part counts as 0.
	private int getPart(String[] version, int i){
		String digits = i < version.length ? version[i].replaceAll("\\D.*", "") : "";
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}
	
	public String getLatestVersion(){
		return latestVersion;
	}
	
	public String getResourceURL(){
		return "https://www.spigotmc.org/resources/" + project + "/";
	}

}
