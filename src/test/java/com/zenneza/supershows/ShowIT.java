/*
 * Boots the plugin jar once on a StandIn server for the whole class, creates the location "ring"
 * with a bloom element (id 1) and a shooter element (id 2), then drives shows through console
 * lines and server ticks. Each test asserts on what the server printed, on the YAML files under
 * plugins/SuperShows-Lite/shows and on the plugin's static state. A listener records every start
 * event and every executed element into static lists that all tests share and never clear, so
 * tests read the latest entries. After each test, edit mode is left and 80 ticks pass, so the next
 * test reads only its own output.
 */
package com.zenneza.supershows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenneza.interfaces.Show;
import com.zenneza.interfaces.ShowElement;
import com.zenneza.supershows.events.ShowElementExecuteEvent;
import com.zenneza.supershows.events.ShowStartEvent;
import com.zenneza.supershows.showelemnts.BloomJet;
import com.zenneza.supershows.showelemnts.Command;
import com.zenneza.supershows.utils.ElementUtil;
import com.zenneza.supershows.utils.ShowUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Shows written in edit mode and played by the plugin, as Alex (op) and Bob (no op) see them.
 */
class ShowIT {

	/**
	 * Created once in start() and shared by every test.
	 */
	static StandIn standIn;
	/**
	 * Every show passed in a start event, in arrival order; tests read the last entry.
	 */
	static final List<Show> started = new ArrayList<>();
	/**
	 * One entry per executed element, as "tick show class", e.g. "3 finale BloomJet".
	 */
	static final List<String> executed = new ArrayList<>();

	/**
	 * Registered on the plugin at the end of start(), so it sees the events of every test.
	 */
	public static class Events implements Listener {

		@EventHandler
		public void onStart(ShowStartEvent e) {
			started.add(e.getShow());
		}

		@EventHandler
		public void onExecute(ShowElementExecuteEvent e) {
			executed.add(e.getTick() + " " + e.getShow().getName() + " " + e.getElement().getClass().getSimpleName());
			// Any executed element that is not a Command must be the very object
			// ElementUtil.getElement(1) returns.
			assertSame(e.getElement() instanceof Command ? e.getElement() : ElementUtil.getElement(1), e.getElement());
		}
	}

	@BeforeAll
	static void start() throws Exception {
		// null writes no config.yml before the plugin starts.
		standIn = new StandIn(null);
		standIn.start();
		// The op joins at a fixed spot, with a second player present who is not op. The console
		// then creates the bloom (size 1, times 1) and the shooter at ring; later tests use them
		// as elements 1 and 2.
		standIn.run("join Alex 20.5 64 20.5", "op Alex", "join Bob", "as Alex /ss location set ring",
				"ss element create bloom ring {\"size\":1,\"times\":1}", "ss element create shooter ring");
		// This runs after start() because Bukkit refuses listeners from a plugin that is not yet
		// enabled.
		org.bukkit.Bukkit.getPluginManager().registerEvents(new Events(), Main.plugin);
	}

	/** Leaves edit mode and lets the blocks of the test land. */
	@AfterEach
	void settle() {
		// A test may end with the op still in edit mode, where lines sent as the op are taken as
		// edit input.
		if (ShowUtil.isEditing(standIn.server.getPlayer("Alex"))) {
			standIn.run("as Alex exit");
		}
		// ticks() also consumes the printed output, so falling blocks that land now do not show up
		// in the next test's output.
		standIn.ticks(80);
	}

	@AfterAll
	static void stop() {
		standIn.stop();
	}

	@Test
	void showsAreWrittenInEditModeAndPlayedTickByTick() throws Exception {
		// Creating a show puts its creator straight into edit mode.
		String out = standIn.run("as Alex /ss show create Finale");
		assertTrue(out.contains("Show has been created") && out.contains("You entered edit mode for the show \u00A73finale"), out);
		// These lines put a command at tick 2, element 1 at tick 3, and a set line after it at
		// tick 3 that makes the element's times 2.
		standIn.run("as Alex execute command 2 supershows location hide", "as Alex execute 1 3", "as Alex set 1 3 {\"times\":2}");
		// The chat of a player in edit mode never reaches the others.
		out = standIn.run("as Alex hello Bob");
		assertTrue(out.contains("[to Alex] \u00A77[\u00A73SuperShows\u00A77] You are in edit mode") && !out.contains("<Alex>"), out);
		// The file is checked only after exit.
		assertTrue(standIn.run("as Alex exit").contains("You left edit mode"));
		String file = StandIn.file("SuperShows-Lite/shows/finale.yml");
		assertTrue(file.contains("length: 3") && file.contains("- 'command;supershows location hide '")
				&& file.contains("- execute;1\n  - set;1;{\"times\":2}"), file);

		out = standIn.run("as Alex /ss show start finale");
		assertTrue(out.contains("You \u00A7asuccessfully \u00A77started the show \u00A73finale"), out);
		Show show = started.get(started.size() - 1);
		assertEquals("finale", show.getName());
		// The file says length: 3, yet the loaded show reports 4.
		assertEquals(4, show.getLength());
		assertTrue(show.isStarted());
		// Only ticks 2 and 3 hold lines, and the keys come in ascending order.
		assertEquals("[2, 3]", show.getElements().keySet().toString());
		ShowElement command = show.getElements().get(2).get(0);
		assertEquals("supershows location hide ", ((Command) command).command);
		// Index 1 at tick 3 is the shared element 1 object itself.
		assertSame(ElementUtil.getElement(1), show.getElements().get(3).get(1));

		// Tick n of the show runs on the server's tick n + 1, and the bloom's ring one tick later.
		out = standIn.ticks(5);
		// Five ticks run the whole show: 7 spawns and three executions.
		assertEquals(7, StandIn.count(out, "[spawn] "), out);
		assertEquals("[2 finale Command, 3 finale BloomJet, 3 finale BloomJet]", executed.toString());
		// After five ticks the show is no longer in activeShows.
		assertFalse(ShowUtil.activeShows.containsKey("finale"));
		// The set line ran after the bloom, so the next bloom lasts 2 ticks.
		assertEquals(2, ((BloomJet) ElementUtil.getElement(1)).times);
	}

	@Test
	void stopEndsAShowOnItsNextTick() {
		// The show's only element is the shooter at tick 10, and the console starts it.
		standIn.run("as Alex /ss show create late", "as Alex execute 2 10", "as Alex exit", "ss show start late");
		// Two ticks leave the show well before tick 10.
		standIn.ticks(2);
		assertTrue(standIn.run("ss show stop late").contains("You \u00A7asuccessfully \u00A77stopped the show \u00A73late"));
		// The show ends on the one tick after stop.
		standIn.ticks(1);
		assertFalse(ShowUtil.activeShows.containsKey("late"));
		// Twelve more ticks pass tick 10 with no spawn, so the shooter never ran.
		assertFalse(standIn.ticks(12).contains("[spawn]"));
		// A show that has ended cannot be stopped again.
		assertTrue(standIn.run("ss show stop late").contains("That show isn't playing"));
	}

	@Test
	void aFailingLineEndsTheShowAndIsBroadcastToHoldersOfShowStart() throws Exception {
		// The file is written directly. Tick 1's "one" is not an element id, so the show fails
		// there, and tick 2's element 1 never runs.
		Files.write(Paths.get("plugins/SuperShows-Lite/shows/broken.yml"),
				"show:\n  length: 3\n  '1':\n  - execute;one\n  '2':\n  - execute;1\n".getBytes(StandardCharsets.UTF_8));
		standIn.run("ss show start broken");
		String out = standIn.ticks(4);
		String failed = "\u00A77[\u00A73SuperShows\u00A77] \u00A7cFailed to continue show! See console for more information!";
		// The failure goes to the op and the console but not to the player who is not op.
		assertTrue(out.contains("[to Alex] " + failed) && out.contains("[to console] " + failed) && !out.contains("[to Bob]"), out);
		assertFalse(out.contains("[spawn]"), out);
		assertFalse(ShowUtil.activeShows.containsKey("broken"));
		// The show that failed reports itself as no longer started.
		assertFalse(started.get(started.size() - 1).isStarted());
	}

	@Test
	void onlyShowBlocksAreKeptFromLanding() {
		World world = standIn.server.getWorlds().get(0);
		// This sand is not from a show. Dropped at y 66, it must land at 0,64,0 and be placed.
		world.spawnFallingBlock(new Location(world, 0.5, 66, 0.5), Material.SAND, (byte) 0);
		// The shooter runs alone, and then a size 1, times 1 bloom runs at ring.
		String out = standIn.run("ss element execute 2", "ss location execute ring bloom -s:1 -t:1") + standIn.ticks(60);
		assertTrue(out.contains("FALLING_BLOCK SAND:0 drops at 0,64,0: placed"), out);
		// Seven show blocks have their landing cancelled.
		assertEquals(7, StandIn.count(out, ": cancelled"), out);
		// The shooter's stack of 30 rides its silverfish and never lands.
		assertEquals(30, StandIn.count(out, "riding #"), out);
	}

	@Test
	void showsAreRefusedClearedAndDeleted() throws Exception {
		// A show with no lines can be started only after it is edited.
		standIn.run("as Alex /ss show create empty", "as Alex exit");
		assertTrue(standIn.run("ss show start empty").contains("Show exists but has to be modified"));
		// A line at tick 0 still gives a show under 1 tick long.
		standIn.run("as Alex /ss show edit empty", "as Alex execute 1 0", "as Alex exit");
		assertTrue(standIn.run("ss show start empty").contains("Show must be at least 1 tick long"));
		assertTrue(standIn.run("ss show clear empty").contains("Show has been cleared"));
		// After a clear, the file no longer has a show: section.
		assertFalse(StandIn.file("SuperShows-Lite/shows/empty.yml").contains("show:"));
		assertTrue(standIn.run("ss show delete empty").contains("Show has been deleted"));
		assertTrue(standIn.run("ss show start empty").contains("That is an unknown show, do first \u00A73/supershows show create empty"));
		// A name that would point outside the shows folder is refused.
		assertTrue(standIn.run("as Alex /supershows show create ../outside").contains("That is an invalid show name!"));
	}

	@Test
	void showRemoveTakesEveryCommandLineAtItsTick() throws Exception {
		// Tick 6 holds two command lines and element 1.
		standIn.run("as Alex /ss show create calls", "as Alex execute command 6 supershows help",
				"as Alex execute command 6 supershows location show", "as Alex execute 1 6", "as Alex exit");
		// "command any 6" removes every command line at tick 6, and the execute line stays.
		assertTrue(standIn.run("ss show remove calls command any 6").contains("Element has been remove from show"));
		String file = StandIn.file("SuperShows-Lite/shows/calls.yml");
		assertFalse(file.contains("command;"), file);
		assertTrue(file.contains("- execute;1"), file);
	}

	@Test
	void removeInEditModeTakesTheListedLineOnly() throws Exception {
		// Tick 4 ends up holding reset 2, set 1 and reset 1, in that order.
		standIn.run("as Alex /ss show create picks", "as Alex reset 2 4", "as Alex set 1 4 {\"size\":2}", "as Alex reset 1 4");
		// Two lines match id 1, so nothing is removed; the matches are listed, with reset 1 as
		// choice 2.
		String out = standIn.run("as Alex remove 1 4");
		assertTrue(out.contains("Found several effects at tick \u00A734") && out.contains("\u00A732: \u00A77Action (\u00A73reset id 1\u00A77)"), out);
		// Choice 3 is past the two matches, so the list is shown again.
		assertTrue(standIn.run("as Alex remove 1 4 3").contains("Found several effects at tick \u00A734"));
		// Choice 2 removes reset;1 and prints nothing.
		assertTrue(standIn.run("as Alex remove 1 4 2").isEmpty());
		String file = StandIn.file("SuperShows-Lite/shows/picks.yml");
		assertTrue(file.contains("'4':\n  - reset;2\n  - set;1;{\"size\":2}\n") && !file.contains("reset;1"), file);
	}
}
