/*
 * Builds a busy state (a location hologram, an element, a running show and two players in edit
 * mode), then edits config.yml and empties elements.yml by hand before running a reload. It checks
 * that the reload ends the shows and edit modes, removes the holograms, and reads both files
 * again. It also checks that nothing keeps spawning and that chat is no longer captured.
 */
package com.zenneza.supershows;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenneza.supershows.utils.ElementUtil;
import com.zenneza.supershows.utils.ShowUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class ReloadIT {

	@Test
	void reloadEndsShowsAndEditModesAndReadsTheFilesAgain() throws Exception {
		// Sets a reload time-out of 0 and turns debug on, given as config text.
		StandIn standIn = new StandIn("settings:\n  reload-time-out: 0\n  debug: true\n");
		standIn.start();
		standIn.run("join Alex", "op Alex", "join Bob", "op Bob", "as Alex /ss location set middle", "ss element create bloom middle",
				"as Alex /ss show create night", "as Alex execute 1 30", "as Bob /ss show edit night", "ss show start night", "ss location show");
		standIn.ticks(2);
		// Changes made to the files by hand.
		Path config = Paths.get("plugins/SuperShows-Lite/config.yml");
		// Adds the alias fireworks after supers in the aliases list.
		Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8).replace("- supers\n", "- supers\n  - fireworks\n").getBytes(StandardCharsets.UTF_8));
		Files.write(Paths.get("plugins/SuperShows-Lite/elements.yml"), new byte[0]);

		String out = standIn.run("ss reload");
		assertTrue(out.contains("[to console] \u00A77[\u00A73SuperShows\u00A77] The plugin has been \u00A7asuccessfully \u00A77reloaded"), out);
		// Two players in edit mode both leave it.
		assertTrue(ShowUtil.editMode.isEmpty() && ShowUtil.activeShows.isEmpty());
		// A time-out of 0 seconds, read from settings.reload-time-out, forces the stop at once.
		assertTrue(out.contains("Something went wrong while stopping shows, forced stop executed"), out);
		assertTrue(out.contains("[remove] ") && out.contains("ARMOR_STAND"), out);
		assertTrue(ElementUtil.elements.isEmpty());
		// The alias added by hand works after the reload.
		assertTrue(standIn.run("fireworks help").contains("[to console] \u00A73/supershows help"));
		// Forty ticks spawn nothing, because the show and its element are gone.
		assertFalse(standIn.ticks(40).contains("[spawn]"));
		// Chat from a player who was in edit mode reaches others as ordinary chat again.
		assertTrue(standIn.run("as Alex hello").contains("[to Bob] <Alex> hello"));
		standIn.stop();
	}
}
