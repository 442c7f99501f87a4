// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.util.Vector, only what the plugin calls.
package org.bukkit.util;

public class Vector implements Cloneable {

	protected double x;
	protected double y;
	protected double z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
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

	public Vector multiply(double m) {
		x *= m;
		y *= m;
		z *= m;
		return this;
	}

	@Override
	public Vector clone() {
		return new Vector(x, y, z);
	}
}
