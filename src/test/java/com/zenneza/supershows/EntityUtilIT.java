/*
 * Calls the EntityUtil and MessageUtil chosen for the build directly, on a silverfish and a named
 * armour stand, and checks the results on the server's own entity handle. It covers the flag
 * setters, the radius search, the case-insensitive name lookup and sending raw JSON chat,
 * including that malformed JSON throws.
 */
package com.zenneza.supershows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenneza.interfaces.EntityUtil;

import net.minecraft.server.v1_12_R1.Entity;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftEntity;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Silverfish;
import org.junit.jupiter.api.Test;

/**
 * The helpers that VersionUtil picks for the build, as other code calls them.
 */
class EntityUtilIT {

	@Test
	void entityHelpersAndJsonMessagesOfTheBuild() throws Exception {
		StandIn standIn = new StandIn(null);
		standIn.start();
		standIn.run("join Alex 0.5 64 0.5");
		World world = standIn.server.getWorlds().get(0);
		EntityUtil util = Main.plugin.entityUtil;
		Silverfish fish = world.spawn(new Location(world, 3.5, 64, 0.5), Silverfish.class);
		ArmorStand stand = world.spawn(new Location(world, 2.4, 64, 0.5), ArmorStand.class);
		stand.setCustomName("Label");

		util.setSilent(fish, true);
		util.setNoClip(fish, true);
		util.setInvisible(fish, true);
		util.setNoGravity(fish);
		util.noAI(fish, true);
		Entity handle = ((CraftEntity) fish).getHandle();
		// The flags are read from the server entity itself rather than from the Bukkit wrapper.
		assertTrue(handle.isSilent() && handle.noclip && handle.isInvisible() && handle.isNoGravity() && handle.isNoAI());
		util.setSilent(fish, false);
		util.setInvisible(fish, false);
		assertFalse(handle.isSilent() || handle.isInvisible());
		// Clearing silent and invisible leaves no-gravity and no-AI set, so each setter touches
		// only its own flag.
		assertTrue(handle.isNoGravity() && handle.isNoAI());

		// Strictly within the radius: the silverfish 3 blocks away is left out.
		assertEquals(Arrays.asList(standIn.server.getPlayer("Alex"), stand), util.getTargetList(new Location(world, 0.5, 64, 0.5), 3));
		// The lower-case "label" still finds the stand named "Label".
		assertEquals(Arrays.asList(stand), util.getEntitiesByName("label", world));

		Main.plugin.messageUtil.sendJson(standIn.server.getPlayer("Alex"), "{\"text\":\"hi\",\"bold\":true}");
		// run() with no command collects the message just sent.
		assertTrue(standIn.run().contains("[json to Alex] {\"text\":\"hi\",\"bold\":true}"));
		// A cut-off JSON text throws instead of being sent.
		assertThrows(RuntimeException.class, () -> Main.plugin.messageUtil.sendJson(standIn.server.getPlayer("Alex"), "{\"text\":"));
		standIn.stop();
	}
}
