/*
 * Tears down the plugin's runtime state and rebuilds it from disk, returning false only if the
 * calling thread is interrupted during a wait. Shows are stopped and edit modes ended first. For
 * each, the code waits up to settings.reload-time-out seconds before it force-clears the shared
 * map. Falling blocks that the plugin tracks are then removed, and the location and element lists
 * are emptied. Setup then runs in a fixed order: config, aliases, locations, elements and shows,
 * and last the telemetry request through logUtil.
 */
package com.zenneza.supershows.utils;

import com.zenneza.supershows.Main;
import com.zenneza.supershows.locations.LocationManager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;

public class ReloadUtil {
	
	public static boolean reload(){
		for(String name : ShowUtil.activeShows.keySet()){
			ShowUtil.stopShow(name.toLowerCase());
		}
		ShowUtil.activeShows.clear();
		// Cancels every task this plugin has scheduled, so no show task keeps running while state
		// is cleared.
		Bukkit.getScheduler().cancelTasks(Main.plugin);
		int timer = 0;
		// Sleeps the calling thread one second per round. It waits at most
		// settings.reload-time-out seconds, which defaults to 5.
		while(ShowUtil.activeShows.size() >= 1){
			// timer counts the seconds slept; with a time-out of 5 the loop breaks after five
			// sleeps with timer at 5, which sets off the forced clear below.
			if(timer != Main.plugin.getConfig().getInt("settings.reload-time-out", 5)){
				try {
					timer++;
					TimeUnit.SECONDS.sleep(1L);
				} catch(InterruptedException e){
					e.printStackTrace();
					return false;
				}
			}
			else {
				break;
			}
		}
		// Reaching the limit means the wait ran out while shows were still listed.
		if(timer >= Main.plugin.getConfig().getInt("settings.reload-time-out", 5)){
			ShowUtil.activeShows.clear();
			if(Main.plugin.getConfig().getBoolean("settings.debug")){
				Main.plugin.getLogger().info("Something went wrong while stopping shows, forced stop executed");
			}
		}
		// Walks a copy, because exitEditing removes from editMode.
		for(Player p : new ArrayList<>(ShowUtil.editMode.keySet())){
			ShowUtil.exitEditing(p);
		}
		// Edit modes get their own counter and their own full time-out, so the whole reload can
		// wait up to twice the setting.
		int timer2 = 0;
		while(ShowUtil.editMode.size() >= 1){
			if(timer2 != Main.plugin.getConfig().getInt("settings.reload-time-out", 5)){
				try {
					timer2++;
					TimeUnit.SECONDS.sleep(1L);
				} catch(InterruptedException e){
					e.printStackTrace();
					return false;
				}
			}
			else {
				break;
			}
		}
		if(timer2 >= Main.plugin.getConfig().getInt("settings.reload-time-out", 5)){
			ShowUtil.editMode.clear();
			if(Main.plugin.getConfig().getBoolean("settings.debug")){
				Main.plugin.getLogger().info("Something went wrong while ending edit modes, forced stop executed");
			}
		}
		int counter = 0;
		for(World world : Main.plugin.getServer().getWorlds()){
			for(Entity ent : world.getEntities()){
				if(ent instanceof FallingBlock){
					FallingBlock fb = (FallingBlock) ent;
					// Only blocks recorded in Main.fallingBlocks are removed; other falling blocks
					// in the worlds are left alone.
					if(Main.fallingBlocks.contains(fb)){
						fb.remove();
						Main.fallingBlocks.remove(fb);
						counter++;
					}
				}
			}
		}
		LocationManager.hideLocations();
		LocationManager.locations.clear();
		ElementUtil.elements.clear();
		if(Main.plugin.getConfig().getBoolean("settings.debug")){
			Main.plugin.getLogger().info("Stopping shows took " + timer + " seconds");
		}
		if(Main.plugin.getConfig().getBoolean("settings.debug")){
			Main.plugin.getLogger().info("Ending edit modes took " + timer2 + " seconds");
		}
		if(Main.plugin.getConfig().getBoolean("settings.debug")){
			Main.plugin.getLogger().info("Removed " + counter + " fountain entity blocks while disabling");
		}
		// config.yml is read again first; setupConfig would otherwise save the values in memory
		// over the file.
		Main.plugin.reloadConfig();
		Main.plugin.checkUpdates(58889);
		Main.plugin.setupConfig();
		Main.plugin.setupAliases();
		LocationManager.setup();
		ElementUtil.setup();
		ShowUtil.setup();
		// Sends a fresh telemetry request, so each reload reports again.
		Main.logUtil.setup();
		return true;
	}
	
}
