// Stand-in (stubs/) for CraftBukkit of the build v1_12_R1: a living entity; the invisibility
// effect makes it invisible.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.v1_12_R1.Entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {

	private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();

	public CraftLivingEntity(CraftWorld world, Entity entity, String type, Location location, UUID uuid) {
		super(world, entity, type, location, uuid);
	}

	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		// A repeated effect type replaces the old effect here; CraftBukkit 1.12 keeps the old one
		// and returns false.
		effects.put(effect.getType(), effect);
		entity.setInvisible(effects.containsKey(PotionEffectType.INVISIBILITY));
		return true;
	}

	@Override
	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
		entity.setInvisible(effects.containsKey(PotionEffectType.INVISIBILITY));
	}
}
