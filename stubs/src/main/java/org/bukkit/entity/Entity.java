// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.entity.Entity, only what the plugin calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public interface Entity {

	Location getLocation();

	Location getLocation(Location loc);

	UUID getUniqueId();

	boolean teleport(Location location);

	void setVelocity(Vector velocity);

	@Deprecated
	boolean setPassenger(Entity passenger);

	String getCustomName();

	void setCustomName(String name);

	void setCustomNameVisible(boolean flag);

	void setGravity(boolean gravity);

	void remove();
}
