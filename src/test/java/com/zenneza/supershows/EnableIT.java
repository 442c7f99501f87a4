/*
 * Starts a test server with the plugin and checks what enabling leaves behind. That covers the
 * 1_12_R1 helpers picked for the build, a default config.yml, the alias list, the registered
 * command, one plugin listener on each handled event, and the data files. It then spawns holograms
 * and show blocks and checks that disabling removes them. The second test uses a server class
 * whose package carries no build and expects the plugin to disable itself before writing any data
 * file.
 */
package com.zenneza.supershows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenneza.supershows.utils.EntityUtil_1_12_R1;
import com.zenneza.supershows.utils.MessageUtil_1_12_R1;

import java.io.File;
import java.util.Arrays;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Silverfish;
import org.bukkit.event.HandlerList;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.plugin.RegisteredListener;
import org.junit.jupiter.api.Test;

class EnableIT {

	@Test
	void enablesOnTheStandInServerAndDisablesCleanly() throws Exception {
		StandIn standIn = new StandIn(null);
		String out = standIn.start();
		assertTrue(out.contains("SuperShows-Lite has been enabled (V.1.0)"), out);
		assertTrue(Main.plugin.entityUtil instanceof EntityUtil_1_12_R1);
		assertTrue(Main.plugin.messageUtil instanceof MessageUtil_1_12_R1);
		String config = StandIn.file("SuperShows-Lite/config.yml");
		// These are the defaults written to config.yml on the first start.
		assertTrue(config.contains("update-checker: true") && config.contains("debug: false") && config.contains("reload-time-out: 5"), config);
		assertEquals(Arrays.asList("ss", "sshows", "sshow", "supers"), Main.aliases);
		assertTrue(Main.plugin.getCommand("supershows") != null);
		for (HandlerList handlers : new HandlerList[] { PlayerJoinEvent.getHandlerList(), EntityChangeBlockEvent.getHandlerList(),
				AsyncPlayerChatEvent.getHandlerList(), PlayerCommandPreprocessEvent.getHandlerList(), ServerCommandEvent.getHandlerList() }) {
			RegisteredListener[] listeners = handlers.getRegisteredListeners();
			// Each event has exactly one listener, and it belongs to this plugin.
			assertTrue(listeners.length == 1 && listeners[0].getPlugin() == Main.plugin);
		}
		for (String made : new String[] { "locations.yml", "elements.yml", "shows" }) {
			assertTrue(new File("plugins/SuperShows-Lite", made).exists(), made);
		}

		// Disabling hides the holograms and removes the falling blocks that shows spawned.
		standIn.run("join Alex 5 64 5", "op Alex", "as Alex /ss location set spot", "ss location show");
		standIn.run("ss location execute spot bloom -t:1", "ss location execute spot shooter -h:0.1");
		standIn.ticks(2);
		out = standIn.stop();
		// Disabling logs the removal of the armour stands.
		assertTrue(out.contains("[remove]") && out.contains("SuperShows-Lite has been disabled (v1.0)"), out);
		for (Entity left : standIn.server.getWorlds().get(0).getEntities()) {
			// Only players and the shooter's silverfish may remain, with no falling block and no
			// armour stand.
			assertTrue(left instanceof Player || left instanceof Silverfish, left.toString());
		}
	}

	@Test
	void disablesItselfOnAServerWhosePackageCarriesNoBuild() throws Exception {
		// This class's package, com.zenneza.supershows, has no fourth part to read a build from.
		StandIn standIn = new StandIn(null, out -> new CraftServer(out) {
		});
		String out = standIn.start();
		assertTrue(out.contains("Your server version is not compatible with this plugin"), out);
		assertFalse(Main.plugin.isEnabled());
		// The plugin disables itself before creating its data files.
		assertFalse(new File("plugins/SuperShows-Lite/locations.yml").exists());
		standIn.stop();
	}
}
