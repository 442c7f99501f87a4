// Stand-in (stubs/) for CraftBukkit of the build v1_12_R1: an armor stand.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.util.UUID;

import net.minecraft.server.v1_12_R1.Entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.entity.ArmorStand;

/**
 * An armor stand; hiding it sets its handle's invisible flag.
 */
public class CraftArmorStand extends CraftLivingEntity implements ArmorStand {

	public CraftArmorStand(CraftWorld world, Location location) {
		super(world, new Entity(), "ARMOR_STAND", location, UUID.randomUUID());
	}

	@Override
	public void setVisible(boolean visible) {
		entity.setInvisible(!visible);
	}
}
