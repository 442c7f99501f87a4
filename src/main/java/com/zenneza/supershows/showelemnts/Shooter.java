/*
 * Shoots a column of falling blocks upward. An invisible, silent, no-clip silverfish is spawned
 * below the location and pushed up at height times 1.1. It carries a chain of falling blocks in
 * which each block rides the one before it.
 */
package com.zenneza.supershows.showelemnts;

import com.zenneza.interfaces.ShowElement;
import com.zenneza.supershows.Main;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Silverfish;
import org.bukkit.util.Vector;

public class Shooter implements ShowElement{
	
	private Location location;
	private double height;
	public Material material;
	public byte durability;
	
	public Shooter(Location location, double height, Material material, byte durability) {
		this.location = location;
		this.height = height;
		this.material = material;
		this.durability = durability;
	}

	@Override
	public void execute() {
		// An invisible silverfish carries a stack of falling blocks upwards
		Silverfish s = location.getWorld().spawn(location.clone().add(0, -(height*10)-10, 0), Silverfish.class);
		Main.plugin.entityUtil.setNoClip(s, true);
		Main.plugin.entityUtil.setSilent(s, true);
		Main.plugin.entityUtil.setInvisible(s, true);
		s.setVelocity(new Vector(0, height*1.1, 0));
		FallingBlock prev = null;
		// Blocks are added in steps of 0.05 up to height, about 20 per unit: height 1 gives
		// roughly 21 blocks, and height 0 gives one.
		for(double i = 0; i <= height; i+=0.05) {
			if(material == null) {
				material = Material.STAINED_GLASS;
			}
			// Every block starts at the silverfish's spawn point, height*10+10 below the location,
			// for example 30 blocks down for height 2.
			FallingBlock fb = location.getWorld().spawnFallingBlock(location.clone().add(0, -(height*10)-10, 0), material, durability);
			fb.setDropItem(false);
			fb.setCustomName("supershows-fountain-block");
			Main.fallingBlocks.add(fb);
			Main.plugin.entityUtil.setNoClip(fb, true);
			if(prev == null) {
				s.setPassenger(fb);
			}else {
				prev.setPassenger(fb);
			}
			prev = fb;
		}
	}
	
	public void setHeight(double height) {
		this.height = height;
	}
	
	public void setBlock(Material material) {
		this.material = material;
	}
	
	public void setDurability(byte durability) {
		this.durability = durability;
	}

}
