// Stand-in (stubs/) for CraftBukkit of the build v1_12_R1: a 16 by 16 column of the world. Every
// chunk of the stand-in world is loaded.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Chunk;
import org.bukkit.entity.Entity;

public class CraftChunk implements Chunk {

	private final CraftWorld world;
	private final int x;
	private final int z;

	public CraftChunk(CraftWorld world, int x, int z) {
		this.world = world;
		this.x = x;
		this.z = z;
	}

	@Override
	public boolean isLoaded() {
		return true;
	}

	@Override
	public Entity[] getEntities() {
		List<Entity> inside = new ArrayList<>();
		for (Entity entity : world.getEntities()) {
			if (entity.getLocation().getBlockX() >> 4 == x && entity.getLocation().getBlockZ() >> 4 == z) {
				inside.add(entity);
			}
		}
		return inside.toArray(new Entity[0]);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CraftChunk && ((CraftChunk) o).world == world && ((CraftChunk) o).x == x && ((CraftChunk) o).z == z;
	}

	@Override
	public int hashCode() {
		return 31 * x + z;
	}
}
