// Stand-in (stubs/) for CraftBukkit of the build v1_10_R1, compile-only: it lets the plugin's v1_10_R1
// helpers compile; the stand-in server runs as v1_12_R1.
package org.bukkit.craftbukkit.v1_10_R1.entity;

import net.minecraft.server.v1_10_R1.EntityPlayer;

import org.bukkit.entity.Player;

public abstract class CraftPlayer extends CraftEntity implements Player {

	@Override
	public EntityPlayer getHandle() {
		return (EntityPlayer) entity;
	}
}
