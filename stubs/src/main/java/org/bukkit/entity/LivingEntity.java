// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.entity.LivingEntity, only what the
// plugin calls.
package org.bukkit.entity;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface LivingEntity extends Entity {

	boolean addPotionEffect(PotionEffect effect);

	void removePotionEffect(PotionEffectType type);
}
