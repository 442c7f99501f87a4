/*
 * Edits entity flags and finds entities on v1_8_R3 internals. Silent, NoGravity and NoAI go
 * through a fresh NBT compound handed to the handle's c, then f; noclip is assigned directly, and
 * invisibility is a potion effect. No state is kept between calls, and each CraftEntity cast
 * throws for entities from another CraftBukkit package.
 */
package com.zenneza.supershows.utils;

import com.zenneza.interfaces.EntityUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class EntityUtil_1_8_R3 implements EntityUtil{
	
    /**
     * The key is set after c and before f; setNoGravity and noAI repeat this order with their own
     * keys.
     */
    public void setSilent(Entity e, boolean silent){
    	net.minecraft.server.v1_8_R3.Entity nmsEn = ((CraftEntity)e).getHandle();
    	NBTTagCompound compound = new NBTTagCompound();
        nmsEn.c(compound);
        compound.setBoolean("Silent", silent);
        nmsEn.f(compound);
    }
	   
    public void setNoClip(Entity target, boolean noclip) {
		net.minecraft.server.v1_8_R3.Entity nmsEn = ((CraftEntity)target).getHandle();
		nmsEn.noclip = noclip;
	}
    
    public void setInvisible(LivingEntity e, boolean invisible){
		if(invisible){
			// Per Bukkit's constructor, 800000 is both the duration and the amplifier, and the two
			// false arguments make the effect non-ambient with particles hidden.
			e.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 800000, 800000, false, false));
		}else{
			e.removePotionEffect(PotionEffectType.INVISIBILITY);
		}
    }
	    
	public void setNoGravity(Entity ent){
		net.minecraft.server.v1_8_R3.Entity nmsEn = ((CraftEntity)ent).getHandle();
    	NBTTagCompound compound = new NBTTagCompound();
        nmsEn.c(compound);
        compound.setBoolean("NoGravity", true);
        nmsEn.f(compound);
	}
	
	public void noAI(Entity e, boolean noai){
		net.minecraft.server.v1_8_R3.Entity nmsEn = ((CraftEntity)e).getHandle();
    	NBTTagCompound compound = new NBTTagCompound();
        nmsEn.c(compound);
        compound.setBoolean("NoAI", noai);
        nmsEn.f(compound);
	}
		
	public List<Entity> getTargetList(Location loc, double radius){
		List<Entity> target = new ArrayList<Entity>();
		// Squared distances skip a square root: radius 3 gives rs 9, so an entity exactly 3 away
		// fails the strict test while one at squared distance 8 is kept.
		double rs = radius * radius;
		Location tmp = new Location(loc.getWorld(), 0, 0, 0);
		if(loc.getWorld().getEntities().size() > 0){
			for(Entity entity : loc.getWorld().getEntities()) {
				if(entity.getLocation(tmp).distanceSquared(loc) < rs){
					target.add(entity);
				}
			}
			return target;
		}
		return target;
	}
	
	public ArrayList<Entity> getEntitiesByName(String name, World world){
		ArrayList<Entity> entities = new ArrayList<Entity>();
		// Only loaded chunks are scanned; names match ignoring case, unnamed entities are skipped,
		// and no match gives an empty list.
		for(Chunk chunk : world.getLoadedChunks()){
			for(Entity ent : chunk.getEntities()){
				if(ent.getCustomName() != null){
					if(ent.getCustomName().equalsIgnoreCase(name)){
						entities.add(ent);
					}
				}
			}
		}
		return entities;
	}
}
