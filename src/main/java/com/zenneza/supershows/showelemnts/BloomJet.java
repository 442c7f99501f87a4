/*
 * Sprays falling blocks from one point in a ring. On each tick, for `times` ticks, it spawns one
 * block for each point of a circle from LocationUtil. Each block gets an upward speed of `height`
 * and a sideways push from that point's x and z. A running spray reads the public fields again on
 * every tick, so setter changes made meanwhile apply to its remaining ticks.
 */
package com.zenneza.supershows.showelemnts;

import com.zenneza.interfaces.ShowElement;
import com.zenneza.supershows.Main;
import com.zenneza.supershows.utils.LocationUtil;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.FallingBlock;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class BloomJet implements ShowElement{

	public Location location;
	public double size;
	public double height;
	public int times;
	public Material material;
	public byte durability;
	
	public BloomJet(Location location, double size, double height, int times, Material material, byte durability) {
		this.location = location;
		this.size = size;
		this.height = height;
		this.times = times;
		this.material = material;
		this.durability = durability;
	}

	@Override
	public void execute() {
		// The number of points per ring is 7 times the whole part of size, fixed for this spray:
		// size 2.5 gives 14 points, and any size below 1 gives none, so nothing spawns.
		final int amount = 7*(int) size;
		
		new BukkitRunnable() {
			
			int timer = 0;
			
			@Override
			public void run() {
				if(timer < times) {
					List<Vector> circle = LocationUtil.getCirclePoints(location.toVector(), size, amount);
					for(Vector loc : circle) {
						// A null material is replaced once and the default stays in the field for
						// later runs.
						if(material == null) {
							material = Material.STAINED_GLASS;
						}
						if(location != null) {
							FallingBlock fb = location.getWorld().spawnFallingBlock(location, material, durability);
							fb.setDropItem(false);
							fb.setCustomName("supershows-fountain-block");
							fb.setVelocity(new Vector(loc.getX() * 0.02*size, height, loc.getZ() * 0.02*size));
							Main.fallingBlocks.add(fb);
						}
					}
					timer++;
				}else {
					cancel();
				}
			}
		}.runTaskTimer(Main.plugin, 0, 1);
		
	}
	
	public void setSize(double size) {
		this.size = size;
	}

	public void setHeight(double height) {
		this.height = height;
	}
	
	public void setTimes(int times) {
		this.times = times;
	}
	
	public void setBlock(Material material) {
		this.material = material;
	}
	
	public void setDurability(byte durability) {
		this.durability = durability;
	}


}
