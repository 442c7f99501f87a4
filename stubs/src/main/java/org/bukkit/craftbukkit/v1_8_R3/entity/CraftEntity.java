// Stand-in (stubs/) for CraftBukkit of the build v1_8_R3, compile-only: it lets the plugin's v1_8_R3
// helpers compile; the stand-in server runs as v1_12_R1.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.Entity;

public abstract class CraftEntity implements org.bukkit.entity.Entity {

	protected Entity entity;

	public Entity getHandle() {
		return entity;
	}
}
