// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.Location, only what the plugin calls.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location implements Cloneable {

	private World world;
	private double x;
	private double y;
	private double z;
	private float yaw;
	private float pitch;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return world;
	}

	public void setWorld(World world) {
		this.world = world;
	}

	public Chunk getChunk() {
		return world.getChunkAt(this);
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

	public void setZ(double z) {
		this.z = z;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public void setYaw(float yaw) {
		this.yaw = yaw;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	/** The unit vector the yaw and pitch point at; pitch -90 is straight up. */
	public Vector getDirection() {
		double rotX = Math.toRadians(yaw);
		double rotY = Math.toRadians(pitch);
		double xz = Math.cos(rotY);
		return new Vector(-xz * Math.sin(rotX), -Math.sin(rotY), xz * Math.cos(rotX));
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public double distanceSquared(Location o) {
		// Two locations whose world is null pass this check and get a distance here, unlike
		// Bukkit, which throws IllegalArgumentException when either world is null.
		if (o == null || o.world != world) {
			throw new IllegalArgumentException("Cannot measure distance between different worlds");
		}
		return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z);
	}

	public Vector toVector() {
		return new Vector(x, y, z);
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z, yaw, pitch);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Location)) {
			return false;
		}
		Location o = (Location) obj;
		return world == o.world && Double.compare(x, o.x) == 0 && Double.compare(y, o.y) == 0
				&& Double.compare(z, o.z) == 0 && Float.compare(yaw, o.yaw) == 0 && Float.compare(pitch, o.pitch) == 0;
	}

	@Override
	public int hashCode() {
		// The hash starts from 0 here, where Bukkit starts from 3, so the values differ from
		// Bukkit's although equal locations still hash alike.
		int hash = world == null ? 0 : world.hashCode();
		hash = 19 * hash + Double.hashCode(x);
		hash = 19 * hash + Double.hashCode(y);
		hash = 19 * hash + Double.hashCode(z);
		return 19 * (19 * hash + Float.floatToIntBits(pitch)) + Float.floatToIntBits(yaw);
	}
}
