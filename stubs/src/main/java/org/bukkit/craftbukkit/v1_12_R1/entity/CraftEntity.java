// Stand-in (stubs/) for CraftBukkit of the build v1_12_R1: an entity of the stand-in world, with
// its net.minecraft.server handle. It prints itself with type, block, position, velocity and flags.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.server.v1_12_R1.Entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.util.Vector;

public class CraftEntity implements org.bukkit.entity.Entity {

	private static int lastId;
	protected final CraftWorld world;
	protected final Entity entity;
	private final int id = ++lastId;
	private final String type;
	private final UUID uuid;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private String customName;
	private boolean customNameVisible;
	private CraftEntity vehicle;
	private boolean dead;

	public CraftEntity(CraftWorld world, Entity entity, String type, Location location, UUID uuid) {
		this.world = world;
		this.entity = entity;
		this.type = type;
		this.location = location.clone();
		this.uuid = uuid;
	}

	public Entity getHandle() {
		return entity;
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public Location getLocation(Location loc) {
		if (loc != null) {
			loc.setWorld(world);
			loc.setX(location.getX());
			loc.setY(location.getY());
			loc.setZ(location.getZ());
			loc.setYaw(location.getYaw());
			loc.setPitch(location.getPitch());
		}
		return loc;
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	@Override
	public void setVelocity(Vector velocity) {
		this.velocity = velocity.clone();
	}

	public Vector getVelocity() {
		return velocity.clone();
	}

	@Override
	public boolean setPassenger(org.bukkit.entity.Entity passenger) {
		((CraftEntity) passenger).vehicle = this;
		return true;
	}

	public CraftEntity getVehicle() {
		return vehicle;
	}

	@Override
	public String getCustomName() {
		return customName;
	}

	@Override
	public void setCustomName(String name) {
		customName = name;
	}

	@Override
	public void setCustomNameVisible(boolean flag) {
		customNameVisible = flag;
	}

	@Override
	public void setGravity(boolean gravity) {
		entity.setNoGravity(!gravity);
	}

	public boolean isDead() {
		return dead;
	}

	@Override
	public void remove() {
		remove("[remove] " + this);
	}

	/** Takes the entity out of the world and prints the report. */
	public void remove(String report) {
		dead = true;
		world.removeEntity(this, report);
	}

	/** One tick of flight: moves by the velocity, then gravity and drag slow it. */
	public void move() {
		location.add(velocity.getX(), velocity.getY(), velocity.getZ());
		velocity = new Vector(velocity.getX() * 0.98, (velocity.getY() - 0.04) * 0.98, velocity.getZ() * 0.98);
	}

	/** Only the block of a falling block; empty for other entities. */
	protected String block() {
		return "";
	}

	/** Two decimals each, with no minus before a zero. */
	private static String format(double... values) {
		List<String> parts = new ArrayList<>();
		for (double value : values) {
			parts.add(String.format(Locale.ROOT, "%.2f", value).replaceAll("^-(0\\.00)$", "$1"));
		}
		return String.join(",", parts);
	}

	/** The id, type and block, such as #7 FALLING_BLOCK STAINED_GLASS:11. */
	public String describe() {
		return "#" + id + " " + type + block();
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(describe() + " at " + format(location.getX(), location.getY(), location.getZ()));
		if (customName != null) {
			s.append(" name \"").append(customName).append(customNameVisible ? "\"" : "\" (hidden)");
		}
		if (velocity.getX() != 0 || velocity.getY() != 0 || velocity.getZ() != 0) {
			s.append(" velocity ").append(format(velocity.getX(), velocity.getY(), velocity.getZ()));
		}
		List<String> flags = new ArrayList<>();
		for (String flag : new String[] { entity.isSilent() ? "silent" : "", entity.noclip ? "noclip" : "",
				entity.isInvisible() ? "invisible" : "", entity.isNoGravity() ? "no-gravity" : "", entity.isNoAI() ? "no-ai" : "" }) {
			if (!flag.isEmpty()) {
				flags.add(flag);
			}
		}
		if (!flags.isEmpty()) {
			s.append(" [").append(String.join(" ", flags)).append("]");
		}
		return vehicle == null ? s.toString() : s + " riding #" + vehicle.id;
	}
}
