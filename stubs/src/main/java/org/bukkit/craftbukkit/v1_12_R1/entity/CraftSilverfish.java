// Stand-in (stubs/) for CraftBukkit of the build v1_12_R1: a silverfish. Like every living entity
// of the stand-in, it stays where it is.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.util.UUID;

import net.minecraft.server.v1_12_R1.Entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.entity.Silverfish;

public class CraftSilverfish extends CraftLivingEntity implements Silverfish {

	public CraftSilverfish(CraftWorld world, Location location) {
		super(world, new Entity(), "SILVERFISH", location, UUID.randomUUID());
	}
}
