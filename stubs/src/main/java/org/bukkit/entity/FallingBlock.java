// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.entity.FallingBlock, only what the
// plugin calls.
package org.bukkit.entity;

import org.bukkit.Material;

public interface FallingBlock extends Entity {

	@Deprecated
	Material getMaterial();

	@Deprecated
	byte getBlockData();

	void setDropItem(boolean drop);
}
