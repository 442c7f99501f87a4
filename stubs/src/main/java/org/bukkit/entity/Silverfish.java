// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.entity.Silverfish.
package org.bukkit.entity;

public interface Silverfish extends LivingEntity {
}
