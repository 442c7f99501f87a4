// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.potion.PotionEffectType, only the type
// the plugin uses.
package org.bukkit.potion;

public abstract class PotionEffectType {

	public static final PotionEffectType INVISIBILITY = new PotionEffectType("INVISIBILITY") {
	};

	private final String name;

	protected PotionEffectType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
