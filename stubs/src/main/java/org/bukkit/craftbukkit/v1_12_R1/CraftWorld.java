// Stand-in (stubs/) for CraftBukkit of the build v1_12_R1: the one world of the stand-in server,
// flat with its surface at y 64. It prints each entity spawned (after the step that spawned it, so
// with its velocity and flags) and each landing of a falling block.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftArmorStand;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftFallingBlock;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftSilverfish;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Silverfish;
import org.bukkit.event.entity.EntityChangeBlockEvent;

public class CraftWorld implements World {

	public static final int SURFACE = 64;
	private final CraftServer server;
	private final String name;
	private final List<CraftEntity> entities = new ArrayList<>();
	private final List<CraftEntity> spawned = new ArrayList<>();

	public CraftWorld(CraftServer server, String name) {
		this.server = server;
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public List<Entity> getEntities() {
		return new ArrayList<Entity>(entities);
	}

	@Override
	public Chunk[] getLoadedChunks() {
		Set<Chunk> chunks = new LinkedHashSet<>();
		for (CraftEntity entity : entities) {
			chunks.add(getChunkAt(entity.getLocation()));
		}
		return chunks.toArray(new Chunk[0]);
	}

	@Override
	public Chunk getChunkAt(Location location) {
		return new CraftChunk(this, location.getBlockX() >> 4, location.getBlockZ() >> 4);
	}

	@Override
	public <T extends Entity> T spawn(Location location, Class<T> clazz) {
		CraftEntity entity;
		if (clazz == ArmorStand.class) {
			entity = new CraftArmorStand(this, location);
		} else if (clazz == Silverfish.class) {
			entity = new CraftSilverfish(this, location);
		} else {
			throw new IllegalArgumentException("Cannot spawn an entity for " + clazz.getName());
		}
		addEntity(entity);
		spawned.add(entity);
		return clazz.cast(entity);
	}

	@Override
	public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
		CraftFallingBlock block = new CraftFallingBlock(this, location, material, data);
		addEntity(block);
		spawned.add(block);
		return block;
	}

	public void addEntity(CraftEntity entity) {
		entities.add(entity);
	}

	public void removeEntity(CraftEntity entity, String report) {
		if (entities.remove(entity)) {
			server.print(report);
		}
	}

	/** Prints the entities spawned since the last call that are still there. */
	public void printSpawned() {
		for (CraftEntity entity : spawned) {
			if (!entity.isDead()) {
				server.print("[spawn] " + entity);
			}
		}
		spawned.clear();
	}

	/**
	 * Moves every falling block that rides nothing. One that reaches the surface lands: it goes,
	 * and its block is placed unless a listener cancels EntityChangeBlockEvent.
	 */
	public void tick() {
		for (CraftEntity entity : new ArrayList<>(entities)) {
			if (entity instanceof CraftFallingBlock && entity.getVehicle() == null && !entity.isDead()) {
				entity.move();
				if (entity.getLocation().getY() <= SURFACE && entity.getVelocity().getY() < 0) {
					Location at = entity.getLocation();
					at.setY(SURFACE);
					entity.teleport(at);
					EntityChangeBlockEvent event = new EntityChangeBlockEvent(entity);
					server.getPluginManager().callEvent(event);
					entity.remove(String.format("[land] %s at %d,%d,%d: %s", entity.describe(), at.getBlockX(), SURFACE,
							at.getBlockZ(), event.isCancelled() ? "cancelled" : "placed"));
				}
			}
		}
	}
}
