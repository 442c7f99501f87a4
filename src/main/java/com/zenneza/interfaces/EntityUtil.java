/*
 * Contract for entity operations: toggles for silence, no-clip, invisibility, gravity and AI, plus
 * lookups of entities within a radius of a location or by name in a world.
 */
package com.zenneza.interfaces;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public interface EntityUtil {

	public void setSilent(Entity e, boolean b);
	
	public void setNoClip(Entity e, boolean b);
	
	public void setInvisible(LivingEntity e, boolean b);
	
	public void setNoGravity(Entity e);
	
	public void noAI(Entity e, boolean b);
	
	public List<Entity> getTargetList(Location center, double radius);
	
	public ArrayList<Entity> getEntitiesByName(String name, World world);
}
