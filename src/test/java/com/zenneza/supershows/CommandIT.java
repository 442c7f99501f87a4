/*
 * Drives the plugin through a test server as an op player, a non-op player and the console, and
 * checks the text the server logs. That text includes replies tagged "[to console]", "[to
 * <player>]" or "[json to <player>]", plus entity "[spawn]" and "[remove]" lines. One server is
 * started before all tests and shared by them, so locations and elements carry over; tests that
 * need a known state clear elements first, and some remove what they made. Several tests also read
 * the YAML files under plugins/SuperShows-Lite to check what was saved.
 */
package com.zenneza.supershows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The supershows command and its aliases, as Alex (op), Bob (no op) and the console use them.
 */
class CommandIT {

	private static final String PREFIX = "\u00A77[\u00A73SuperShows\u00A77] ";
	static StandIn standIn;

	@BeforeAll
	static void start() throws Exception {
		standIn = new StandIn(null);
		standIn.start();
		// The op player stands at 10.2 64 7.7, and the location test below expects the saved spot
		// at the centre of that block.
		standIn.run("join Alex 10.2 64 7.7", "op Alex", "join Bob");
	}

	@AfterAll
	static void stop() {
		standIn.stop();
	}

	@Test
	void helpReachesPlayersAsClickableJsonAndTheConsoleAsText() {
		String out = standIn.run("as Bob /supershows");
		// 22 is the number of HELP lines; the help needs no permission, so the non-op player gets
		// every one of them.
		assertEquals(22, StandIn.count(out, "[json to Bob] "), out);
		// The suggested value stops before "<name>" and keeps its trailing space.
		assertTrue(out.contains("[json to Bob] {\"text\":\"/supershows show start <name>\",\"color\":\"dark_aqua\","
				+ "\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"/supershows show start \"}}"), out);
		out = standIn.run("supershows help");
		assertTrue(out.contains("[to console] \u00A73/supershows location set <name>"), out);
		assertFalse(out.contains("[json"), out);
		// An unknown subcommand gets the help too.
		assertEquals(22, StandIn.count(standIn.run("supershows dance"), "[to console] \u00A73/supershows "));
	}

	@Test
	void aliasesReachTheCommandFromPlayersAndTheConsole() {
		String out = standIn.run("as Alex /SS show start nothing");
		// The upper-case alias reaches the command, and the reply comes from ShowUtil for a show
		// that doesn't exist.
		assertTrue(out.contains("[to Alex] " + PREFIX + "\u00A77That is an unknown show"), out);
		// The alias is handled, not dispatched again as a command of its own.
		assertFalse(out.contains("Unknown command") || out.contains("issued server command"), out);
		out = standIn.run("sshow show start nothing");
		assertTrue(out.contains("[to console] " + PREFIX + "\u00A77That is an unknown show"), out);
		assertFalse(out.contains("Unknown command"), out);
	}

	@Test
	void locationsAreSetShownExecutedAndRemoved() throws Exception {
		String out = standIn.run("as Alex /supershows location set Fountain");
		assertTrue(out.contains("You can now use it under the name \u00A73Fountain"), out);
		String file = StandIn.file("SuperShows-Lite/locations.yml");
		// The player stood at x 10.2 and z 7.7, and the file holds 10.5 and 7.5, the centre of
		// that block, under the lower-cased name.
		assertTrue(file.contains("- fountain") && file.contains("x: 10.5") && file.contains("y: 64") && file.contains("z: 7.5")
				&& file.contains("owner: 36532b5e-c442-3dbb-a24c-c7e55d0f979a") && file.matches("(?s).*date_created: \\d{4}-\\d\\d-\\d\\dGMT.*"), file);

		out = standIn.run("ss location show");
		// Showing locations spawns a named, invisible armour stand at each one.
		assertTrue(out.contains("ARMOR_STAND at 10.50,64.00,7.50 name \"\u00A73\u00A7lfountain\" [noclip invisible no-gravity]"), out);
		assertTrue(standIn.run("ss location hide").contains("[remove] "));

		// Size 1 gives 7 blocks a ring, for 2 ticks.
		standIn.run("ss location execute fountain bloom -s:1 -t:2 -h:0.3 -b:wool:4");
		// 14 is 7 blocks a tick times the 2 ticks of -t:2, and -b:wool:4 gives the block and its
		// data.
		assertEquals(14, StandIn.count(standIn.ticks(3), "FALLING_BLOCK WOOL:4 at 10.50,64.00,7.50"));
		out = standIn.run("ss location execute fountain shooter -h:0.1");
		// With -h:0.1, the shooter launches a silverfish from y 53, 11 below the location,
		// carrying three stained-glass blocks.
		assertTrue(out.contains("SILVERFISH at 10.50,53.00,7.50 velocity 0.00,0.11,0.00 [silent noclip invisible]"), out);
		assertEquals(3, StandIn.count(out, "FALLING_BLOCK STAINED_GLASS:11 at 10.50,53.00,7.50"), out);
		// An unknown type is answered before LocationManager, which would throw on it.
		out = standIn.run("ss location execute fountain volcano");
		assertTrue(out.contains("That is an invalid type, use \u00A73bloom\u00A77 \u00A77or \u00A73shooter") && !out.contains("[SEVERE]"), out);

		assertTrue(standIn.run("ss location remove fountain").contains("The location \u00A73fountain \u00A77has been removed"));
		// The removal rewrites the file at once.
		assertFalse(StandIn.file("SuperShows-Lite/locations.yml").contains("fountain"));
	}

	@Test
	void locationsAreNotClearedWhileAnElementUsesOne() throws Exception {
		standIn.run("as Alex /ss location set stage", "ss element create bloom stage");
		// The element created on stage keeps location clear from removing anything.
		assertTrue(standIn.run("ss location clear").contains("First make sure that there are no elements with this location"));
		standIn.run("ss element clear");
		assertTrue(standIn.run("ss location clear").contains("All locations have been removed"));
		assertFalse(StandIn.file("SuperShows-Lite/locations.yml").contains("stage"));
	}

	@Test
	void elementsAreMadeChangedInMemoryAndReset() throws Exception {
		// The server is shared, so elements left by earlier tests are cleared first and ids start
		// again at 1.
		standIn.run("ss element clear", "as Alex /ss location set pool");
		assertTrue(standIn.run("ss element create bloom pool {\"size\": 2, \"times\": 1, \"block\": \"gold_block:3\"}")
				.contains("you can use it with the ID \"\u00A731\u00A77\""));
		// These become elements 2 and 3.
		standIn.run("ss element create shooter pool", "ss element create moveable pool {\"pitch\":0,\"range\":0.5}");
		String file = StandIn.file("SuperShows-Lite/elements.yml");
		// Types and blocks are stored in upper case, and size is stored as a decimal.
		assertTrue(file.contains("type: BLOOM") && file.contains("size: 2.0") && file.contains("block: GOLD_BLOCK:3")
				&& file.contains("type: MOVEABLE") && file.contains("range: 0.5"), file);
		// Element 3 still loads past the gap at 2, and the lowest free id is taken again.
		standIn.run("ss element remove 2", "ss reload");
		assertTrue(standIn.run("ss element create shooter pool").contains("with the ID \"\u00A732\u00A77\""));

		// The stored settings load: size 2 gives a ring of 14 gold blocks.
		assertTrue(standIn.run("ss element execute 1").contains("\u00A7aSuccesfully \u00A77executed element with ID \u00A731"));
		assertEquals(14, StandIn.count(standIn.ticks(2), "GOLD_BLOCK:3"));
		// set changes the element in memory only, and reset reads it from the file again.
		assertTrue(standIn.run("ss element set 1 {\"size\":3}").contains("All changes have been made"));
		standIn.run("ss element execute 1");
		// Size 3 gives 21, seven more than size 2, while the file still holds 2.0.
		assertEquals(21, StandIn.count(standIn.ticks(2), "GOLD_BLOCK:3"));
		assertTrue(StandIn.file("SuperShows-Lite/elements.yml").contains("size: 2.0"));
		assertTrue(standIn.run("ss element reset 1").contains("reseted element with ID \u00A731"));
		standIn.run("ss element execute 1 {\"block\":\"wool\"}");
		// After the reset the size is 2 again, so there are 14 blocks; the JSON given to execute
		// changes only the block, and wool without data shows as WOOL:0.
		assertEquals(14, StandIn.count(standIn.ticks(2), "WOOL:0"));

		// The moveable jet streams one block a tick while on, along its pitch and range.
		standIn.run("ss element set 3 {\"active\":true}");
		String out = standIn.ticks(3);
		// Pitch 0 and range 0.5 give a velocity of 0.5 along z, one block a tick for three ticks.
		assertEquals(3, StandIn.count(out, "velocity 0.00,0.00,0.50"), out);
		assertTrue(standIn.run("ss element move 3 {\"pitch\":90,\"time\":2}").contains("moved element with ID \u00A733"));
		// Pitch 90 turns the jet straight up, and four ticks give the two-tick move time to
		// finish.
		assertTrue(standIn.ticks(4).contains("velocity 0.00,0.50,0.00"));
		// Only a moveable can be moved, and element 1 is a bloom.
		assertTrue(standIn.run("ss element move 1 {\"pitch\":90}").contains("That is an invalid type, use a \u00A73moveable"));
		standIn.run("ss element set 3 {\"active\":false}");
		standIn.ticks(1);
		// After the jet is switched off and one tick has passed, three more ticks spawn nothing.
		assertFalse(standIn.ticks(3).contains("[spawn]"));
	}

	@Test
	void unknownBlocksAndColoursAreSkipped() throws Exception {
		standIn.run("ss element clear", "as Alex /ss location set yard");
		// The four commands use an unknown block, a colour given by name, a data value of 200, and
		// an unknown block given to set.
		String out = standIn.run("ss element create bloom yard {\"block\":\"nope\"}", "ss element create bloom yard {\"block\":\"wool:red\"}",
				"ss element create shooter yard {\"block\":\"wool:200\"}", "ss element set 1 {\"block\":\"nope\"}");
		String file = StandIn.file("SuperShows-Lite/elements.yml");
		// Cleanup runs before the assertions, so a failure here leaves nothing behind for later
		// tests.
		standIn.run("ss element clear", "ss location remove yard");
		// All three creates succeed despite the bad values.
		assertEquals(3, StandIn.count(out, "Show element has been made"), out);
		assertTrue(out.contains("All changes have been made") && !out.contains("[SEVERE]"), out);
		// No unknown block or colour name reaches the file, and wool ends up saved as WOOL:0.
		assertTrue(file.contains("block: WOOL:0") && !file.contains("NOPE") && !file.contains("red"), file);
	}

	@Test
	void locationsThatCannotBeSavedAreNeitherAddedNorRemoved() throws Exception {
		standIn.run("as Alex /ss location set kept");
		// The path is relative to the server's working directory.
		Path file = Paths.get("plugins/SuperShows-Lite/locations.yml");
		byte[] saved = Files.readAllBytes(file);
		// A folder in the file's place makes each save fail.
		Files.delete(file);
		Files.createDirectory(file);
		// Both the removal and the new location fail to save.
		String out = standIn.run("ss location remove kept", "as Alex /ss location set lost");
		Files.delete(file);
		Files.write(file, saved);
		// The saved file is put back and reloaded, so memory matches the disk for later tests.
		standIn.run("ss reload");
		assertTrue(out.contains("[to console] " + PREFIX + "\u00A7cSomething went wrong while removing the location!")
				&& out.contains("[to Alex] " + PREFIX + "\u00A7cSomething went wrong while saving the location!") && !out.contains("has been"), out);
		// kept is still there, so the failed removal left it in place.
		assertTrue(standIn.run("ss location remove kept").contains("The location \u00A73kept \u00A77has been removed"));
	}

	@Test
	void refusalsAndUsageMessages() {
		// The non-op player lacks supershows.location.set.
		assertTrue(standIn.run("as Bob /ss location set x").contains("[to Bob] " + PREFIX + "\u00A7cYou don't have permission to do that!"));
		assertTrue(standIn.run("as Bob /ss reload").contains("You don't have permission"));
		// The console has the permission but is not a player.
		assertTrue(standIn.run("ss location set x").contains("[to console] " + PREFIX + "\u00A7cOnly players can use this command"));
		assertTrue(standIn.run("ss show edit x").contains("Only players can use this command"));
		String usage = "[to console] " + PREFIX + "Usage: \u00A73/supershows element remove <id>";
		assertTrue(standIn.run("ss element remove").contains(usage));
		// A missing id and a non-numeric one get the same usage line.
		assertTrue(standIn.run("ss element remove one").contains(usage));
		// The ticks word "tick" is not a number.
		assertTrue(standIn.run("ss show remove s command x tick").contains("Usage: \u00A73/supershows show remove <show>"));
		// Only three words are given where location execute needs four.
		assertTrue(standIn.run("as Alex /ss location execute x").contains("Usage: \u00A73/supershows location execute <name>"));
	}
}
