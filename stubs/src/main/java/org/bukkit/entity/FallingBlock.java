// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.entity.FallingBlock, only what the
// plugin calls.
package org.bukkit.entity;

public interface FallingBlock extends Entity {

	void setDropItem(boolean drop);
}
