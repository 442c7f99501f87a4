// Stand-in (stubs/) for CraftBukkit of the build v1_12_R1: a falling block. One that rides nothing
// flies by its velocity under gravity until it lands on the world's surface.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.util.UUID;

import net.minecraft.server.v1_12_R1.Entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.entity.FallingBlock;

public class CraftFallingBlock extends CraftEntity implements FallingBlock {

	private final Material material;
	private final byte data;
	private boolean dropItem = true;

	public CraftFallingBlock(CraftWorld world, Location location, Material material, byte data) {
		super(world, new Entity(), "FALLING_BLOCK", location, UUID.randomUUID());
		this.material = material;
		this.data = data;
	}

	@Override
	public void setDropItem(boolean drop) {
		dropItem = drop;
	}

	@Override
	protected String block() {
		return " " + material + ":" + data + (dropItem ? " drops" : "");
	}
}
