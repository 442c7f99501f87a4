// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.World, only what the plugin calls.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;

public interface World {

	String getName();

	List<Entity> getEntities();

	Chunk[] getLoadedChunks();

	Chunk getChunkAt(Location location);

	<T extends Entity> T spawn(Location location, Class<T> clazz);

	@Deprecated
	FallingBlock spawnFallingBlock(Location location, Material material, byte data);
}
