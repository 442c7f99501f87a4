// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.entity.ArmorStand, only what the plugin
// calls.
package org.bukkit.entity;

public interface ArmorStand extends LivingEntity {

	void setVisible(boolean visible);
}
