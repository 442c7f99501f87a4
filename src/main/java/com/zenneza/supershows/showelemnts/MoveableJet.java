/*
 * Keeps a nozzle that, while switched on, spawns one falling block every tick and throws it along
 * the nozzle's facing, scaled by range. toggle() starts and stops the stream, and move() and
 * changeRange() ease the facing or range over a number of ticks, but only while the stream is on.
 * Pitch and yaw live both in the fields and in the shared Location, whose direction sets the
 * throw, so the setters and reset() write both.
 */
package com.zenneza.supershows.showelemnts;

import com.zenneza.interfaces.ShowElement;
import com.zenneza.supershows.Main;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.FallingBlock;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class MoveableJet implements ShowElement{
	
	public Location location;
	public float pitch = -90;
	public float yaw = 0f;
	public float range = 1.2f;
	public boolean isOn = false;
	public Material material;
	public byte durability;
	public int ID;
	
	public MoveableJet(Location location, Material material, byte durability, int ID) {
		this.location = location;
		// The given Location itself is changed, so the starting facing is pitch -90, which is
		// straight up.
		this.location.setPitch(pitch);
		this.location.setYaw(yaw);
		this.material = material;
		this.durability = durability;
		this.ID = ID;
	}

	@Override
	public void execute() {

	}
	
	public void setYaw(float yaw){
		this.yaw = yaw;
		location.setYaw(yaw);
	}
	
	public void setPitch(float pitch){
		this.pitch = pitch;
		location.setPitch(pitch);
	}
	
	public void setRange(float range) {
		this.range = range;
	}
	
	public void setBlock(Material material) {
		this.material = material;
	}
	
	public void setDurability(byte durability) {
		this.durability = durability;
	}
	
	public float getYaw() {
		return this.yaw;
	}
	
	public float getPitch() {
		return this.pitch;
	}
	
	public float getRange() {
		return this.range;
	}
	
	public int getID() {
		return this.ID;
	}
	
	public void reset() {
		this.pitch = -90;
		this.yaw = 0;
		this.range = 1.2f;
		location.setPitch(-90);
		location.setYaw(0);
	}

	public void toggle() {
		if(isOn == false){
			isOn = true;
			new BukkitRunnable() {
				
				
				@Override
				public void run() {
					if(isOn) {
						// No block is spawned while the nozzle's chunk is unloaded, but the task
						// keeps running.
						if(location.getChunk().isLoaded()) {
							if(material == null) {
								material = Material.STAINED_GLASS;
							}
							Vector v = location.getDirection().multiply(range);
							FallingBlock fb = location.getWorld().spawnFallingBlock(location, material, durability);
							fb.setVelocity(v);
							fb.setCustomName("supershows-fountain-block");
							fb.setDropItem(false);
							Main.fallingBlocks.add(fb);
						}
					}else{
						cancel();
					}
				}
			}.runTaskTimer(Main.plugin, 0, 1);
		}else{
			// Turning off only clears the flag, and the running task sees it on its next tick and
			// cancels itself.
			isOn = false;
		}	
	}

	
	public void move(float pitch, float yaw, final int time) {
		if(isOn) {
			new BukkitRunnable() {
					
					public int timer = 0;
	
					
					@Override
					public void run() {
						if(timer < time) {
							timer++;
							if(pitch != 0) {
								// Each tick subtracts an equal share, so the total change is minus
								// the given amount: move(30, 0, 10) lowers pitch by 3 each tick,
								// from -90 to -120 after 10 ticks.
								setPitch(getPitch()-(pitch/time));
							}
							if(yaw != 0) {
								setYaw(getYaw()-(yaw/time));
							}
						}else {
							cancel();
						}
					}
			}.runTaskTimer(Main.plugin, 0, 1);
		}	
	}
	
	public void changeRange(final float range, final int time) {
		if(isOn) {
			new BukkitRunnable() {
					
					public int timer = 0;
					// The gap is taken once when the task is made, so range reaches the target
					// after time ticks: 1.2 to 2.0 over 4 ticks gives a step of -0.8 and adds 0.2
					// each tick.
					public float step = getRange()-range;
					
					@Override
					public void run() {
						if(timer < time) {
							timer++;
							setRange(getRange()-(step/time));
						}else {
							cancel();
						}
					}
			}.runTaskTimer(Main.plugin, 0, 1);
		}	
	}
	
}
