// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.Material, STAINED_GLASS and a handful of
// common block names, not the whole list.
package org.bukkit;

public enum Material {
	AIR, STONE, GRASS, DIRT, COBBLESTONE, SAND, GLASS, WOOL, GOLD_BLOCK, IRON_BLOCK, DIAMOND_BLOCK,
	GLOWSTONE, STAINED_CLAY, STAINED_GLASS, EMERALD_BLOCK, REDSTONE_BLOCK, QUARTZ_BLOCK, SNOW_BLOCK;

	/** The material of exactly that name, or null for none. */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
