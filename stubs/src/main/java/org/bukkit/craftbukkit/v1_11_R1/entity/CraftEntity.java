// Stand-in (stubs/) for CraftBukkit of the build v1_11_R1, compile-only: it lets the plugin's v1_11_R1
// helpers compile; the stand-in server runs as v1_12_R1.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.Entity;

public abstract class CraftEntity implements org.bukkit.entity.Entity {

	protected Entity entity;

	public Entity getHandle() {
		return entity;
	}
}
