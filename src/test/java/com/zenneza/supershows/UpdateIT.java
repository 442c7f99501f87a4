/*
 * Each test starts its own StandIn server with a fresh plugins folder and checks what is printed
 * at enable, at reload and at a player's join. The update check takes its latest version from the
 * system property update.latest. The property is cleared after each test, so a value never carries
 * into the next one.
 */
package com.zenneza.supershows;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The update check and the telemetry report, answered by the stand-in's replacements; the system
 * property update.latest sets the latest version.
 */
class UpdateIT {

	@AfterEach
	void forgetLatest() {
		// Without this, a version set by one test would answer the next test's check.
		System.clearProperty("update.latest");
	}

	@Test
	void aNewerVersionIsToldAtEnableReloadAndTheJoinOfAnOp() throws Exception {
		System.setProperty("update.latest", "1.10");
		StandIn standIn = new StandIn(null);
		String out = standIn.start();
		assertTrue(out.contains("[WARNING] [SuperShows-Lite] Download the newest version (1.10) here:\n"
				+ "[WARNING] [SuperShows-Lite] https://www.spigotmc.org/resources/58889/"), out);
		assertTrue(out.contains("has been enabled"), out);
		// Of the joins, only the one after op gets the download message; the player who is not op
		// gets nothing.
		out = standIn.run("join Bob", "join Alex", "op Alex", "join Alex");
		assertTrue(out.contains("[to Alex] \u00A77Download the newest version (1.10) here:\n[to Alex] \u00A73https://www.spigotmc.org/resources/58889/"), out);
		assertFalse(out.contains("[to Bob]"), out);

		// A latest version equal to the plugin's own counts as up-to-date.
		System.setProperty("update.latest", "1.0");
		assertTrue(standIn.run("ss reload").contains("Woohoo, the plugin is up-to-date! (SuperShows-Lite v1.0)"));
		// No answer is a failed check, logged without stopping the reload.
		System.setProperty("update.latest", "");
		out = standIn.run("ss reload");
		assertTrue(out.contains("Could not check for updates!") && out.contains("successfully \u00A77reloaded") && !out.contains("up-to-date"), out);
		standIn.stop();
	}

	@Test
	void telemetryStoresTheIdAndKeyItIsGivenThenSucceeds() throws Exception {
		// With debug on, the telemetry report is logged.
		StandIn standIn = new StandIn("settings:\n  debug: true\n");
		String out = standIn.start();
		// The first report logs a six-digit id and hides the key.
		assertTrue(out.matches("(?s).*Log trowback: \\d{6},<hidden>.*"), out);
		assertTrue(StandIn.file("SuperShows-Lite/config.yml").matches("(?s).*\n  id: \\d{6}\n.*"));
		// The key file holds 128 letters and digits.
		assertTrue(StandIn.file("PluginKey/key.yml").matches("key: [A-Za-z0-9]{128}\n"));
		out = standIn.run("ss reload");
		// After the reload, the report sends the stored id and key and succeeds.
		assertTrue(out.contains("Log trowback: SUCCESS") && out.contains("&id=") && out.contains("&key=<hidden>"), out);
		System.setProperty("update.latest", "2.0");
		// With 2.0 as the latest version, the reload reports an important update instead.
		assertTrue(standIn.run("ss reload").contains("There is an important update available."));
		standIn.stop();
	}
}
