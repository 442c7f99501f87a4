/*
 * Shows lines of floating text at a location with invisible, gravity-free armor stands whose
 * custom names are the lines. The constructor spawns the first stand at the base location; each
 * addText hides every name, schedules the existing stands to rise by 0.25 after 15 ticks and show
 * again after 20, and spawns the new line at the base, so the newest line ends lowest. remove
 * deletes every stand the hologram spawned.
 */
package com.zenneza.supershows.objects;

import com.zenneza.supershows.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;

public class Hologram {

	private Location location;
	private ArrayList<String> text = new ArrayList<>();
	private ArrayList<ArmorStand> stands = new ArrayList<>();
	
	
	public Hologram(Location loc, String text) {
		/* Remove entities with the same name */
		for(Entity ent : Main.plugin.entityUtil.getEntitiesByName(text, loc.getWorld())) {
			ent.remove();
		}
		
		ArmorStand stand = loc.getWorld().spawn(loc, ArmorStand.class);
		stand.setVisible(false);
		stand.setGravity(false);
		stand.setCustomName(text);
		stand.setCustomNameVisible(true);
		Main.plugin.entityUtil.setNoClip(stand, true);
		
		this.location = loc;
		this.text.add(text);
		this.stands.add(stand);
	}
	
	public void addText(String text) {
		/* Remove entities with the same name */
		for(Entity ent : Main.plugin.entityUtil.getEntitiesByName(text, this.location.getWorld())) {
			ent.remove();
		}
		
		this.text.add(text);
		for(ArmorStand s : stands) {
			s.setCustomNameVisible(false);
		}
		
		/* Move existing lines up, then show them again */
		for(final ArmorStand s : stands) {			
			// Each older stand moves up 0.25 per added line; with three lines the first ends at
			// base +0.5, the second at +0.25 and the newest at the base.
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable() {
				
				@Override
				public void run() {
					s.setGravity(true);
					s.teleport(s.getLocation().clone().add(0, 0.25, 0));
					s.setGravity(false);
				}
			}, 15);
			
			// Names show again at tick 20, five ticks after the move.
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable() {
				
				@Override
				public void run() {
					s.setCustomNameVisible(true);
				}
			}, 20);
		}
		
		ArmorStand stand = location.getWorld().spawn(location, ArmorStand.class);
		stand.setVisible(false);
		stand.setGravity(false);
		stand.setCustomName(text);
		stand.setCustomNameVisible(false);

		// The new line also stays hidden until tick 20, so all lines reappear together in their
		// final places.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable() {
			
			@Override
			public void run() {
				stand.setCustomNameVisible(true);
			}
		}, 20);
		
		Main.plugin.entityUtil.setNoClip(stand, true);
		this.stands.add(stand);
	}
	
	public Location getLocation() {
		return this.location;
	}
	
	public void remove() {
		for(ArmorStand s : this.stands) {
			s.setGravity(true);
			s.setVisible(true);
			s.remove();
		}
	}
	
}
