// Stand-in (stubs/) for CraftBukkit of the build v1_12_R1: the server. Its package names the build,
// which VersionUtil reads. It loads plugins/*.jar from the working folder, ticks, and takes console
// lines: a command (through ServerCommandEvent), or one of the built-ins join, as, tp, op and deop.
// Every message to a player or the console is printed with its receiver.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_12_R1.scheduler.CraftScheduler;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.SimplePluginManager;

import standin.Network;

public class CraftServer implements Server {

	private final PrintStream out;
	private final Logger logger = new Logger("Minecraft", null) {
	};
	private final CraftWorld world = new CraftWorld(this, "world");
	private final SimplePluginManager pluginManager = new SimplePluginManager(this);
	private final CraftScheduler scheduler = new CraftScheduler(logger);
	private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override
		public void sendMessage(String message) {
			print("[to console] " + message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};

	public CraftServer(PrintStream out) {
		this.out = out;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				print("[" + record.getLevel() + "] " + record.getMessage());
				if (record.getThrown() != null) {
					record.getThrown().printStackTrace(out);
				}
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		Bukkit.setServer(this);
		Network.install();
	}

	/** Loads and enables plugins/*.jar, with the commands their plugin.yml declares. */
	public void start() {
		pluginManager.loadPlugins(new File("plugins"));
		for (Plugin plugin : pluginManager.getPlugins()) {
			// Only each command's name and usage are read here; a real server also registers the
			// aliases from plugin.yml and the pluginname:command form, and checks the command's
			// permission before running it.
			for (Map.Entry<?, ?> command : plugin.getDescription().getCommands().entrySet()) {
				Object usage = command.getValue() instanceof Map ? ((Map<?, ?>) command.getValue()).get("usage") : null;
				commands.put(command.getKey().toString().toLowerCase(),
						new PluginCommand(command.getKey().toString(), usage == null ? null : usage.toString(), plugin));
			}
			pluginManager.enablePlugin(plugin);
		}
		world.printSpawned();
	}

	/** Disables the plugins, last enabled first. */
	public void stop() {
		List<Plugin> plugins = new ArrayList<>(Arrays.asList(pluginManager.getPlugins()));
		Collections.reverse(plugins);
		for (Plugin plugin : plugins) {
			pluginManager.disablePlugin(plugin);
		}
		print("[INFO] Stopped the server");
	}

	/** One tick: the scheduler's tasks, then the flight of falling blocks. */
	public void tick() {
		scheduler.mainThreadHeartbeat();
		world.printSpawned();
		world.tick();
	}

	public synchronized void print(String line) {
		out.println(line);
	}

	/** Handles one console line: a built-in, or a console command. */
	public void runLine(String line) {
		String[] words = line.trim().split(" +");
		String name = words.length > 1 ? words[1] : "";
		CraftPlayer player = players.get(name.toLowerCase());
		if (words[0].equalsIgnoreCase("join") && !name.isEmpty()) {
			Location spawn = words.length >= 5 ? location(words, 2) : new Location(world, 0.5, CraftWorld.SURFACE, 0.5);
			if (player == null) {
				player = new CraftPlayer(world, name, spawn, this::print);
				players.put(name.toLowerCase(), player);
				world.addEntity(player);
			}
			player.teleport(spawn);
			print("[INFO] " + name + " joined the game");
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].matches("(?i)as|tp|op|deop") && player == null) {
			print("[INFO] No player " + name + " has joined");
		} else if (words[0].equalsIgnoreCase("as") && words.length > 2) {
			chat(player, line.trim().split(" +", 3)[2]);
		} else if (words[0].equalsIgnoreCase("tp") && words.length >= 5) {
			player.teleport(location(words, 2));
			print("[INFO] Teleported " + player.getName() + " to " + words[2] + " " + words[3] + " " + words[4]);
		} else if (words[0].matches("(?i)op|deop")) {
			player.setOp(words[0].equalsIgnoreCase("op"));
			print("[INFO] " + (player.isOp() ? "Made " + player.getName() + " a server operator" : "Made " + player.getName() + " no longer a server operator"));
		} else if (!line.trim().isEmpty()) {
			ServerCommandEvent event = new ServerCommandEvent(console, line.trim());
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				dispatchCommand(console, event.getCommand());
			}
		}
		world.printSpawned();
	}

	private Location location(String[] words, int from) {
		return new Location(world, Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]));
	}

	/** Text starting with / is a command through PlayerCommandPreprocessEvent, else chat. */
	private void chat(CraftPlayer player, String text) {
		if (text.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				print("[INFO] " + player.getName() + " issued server command: " + event.getMessage());
				dispatchCommand(player, event.getMessage().substring(1));
			}
		} else {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				String message = "<" + player.getName() + "> " + event.getMessage();
				print("[INFO] " + message);
				for (CraftPlayer receiver : players.values()) {
					receiver.sendMessage(message);
				}
			}
		}
	}

	/** An exception from the command is logged and the sender told, as on a real server. */
	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" ", -1);
		PluginCommand command = commands.get(words[0].toLowerCase());
		// A command of a disabled plugin is reported as unknown here; on a real server
		// PluginCommand.execute throws a CommandException for it instead.
		if (command == null || !command.getPlugin().isEnabled()) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (Throwable e) {
			logger.log(java.util.logging.Level.SEVERE, "Unhandled exception executing command '" + commandLine + "' in plugin "
					+ command.getPlugin().getDescription().getFullName(), e);
			sender.sendMessage("\u00A7cAn internal error occurred while attempting to perform this command");
			return false;
		}
	}

	@Override
	public SimplePluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public CraftScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public List<World> getWorlds() {
		// Only the one world is listed here; a real server with default settings also has a nether
		// and an end world.
		return Collections.<World>singletonList(world);
	}

	@Override
	public World getWorld(String name) {
		// The name must match exactly here, where CraftBukkit looks worlds up case-insensitively,
		// so "World" finds no world in this stub.
		return world.getName().equals(name) ? world : null;
	}

	@Override
	public int getPort() {
		// A fixed 25565 here; a real server returns the server-port setting from
		// server.properties.
		return 25565;
	}

	@Override
	public String getIp() {
		// Always empty here; a real server returns the server-ip setting, which is empty only when
		// unset.
		return "";
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public CraftPlayer getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	/** Every player who has joined since the server started. */
	@Override
	public OfflinePlayer[] getOfflinePlayers() {
		return players.values().toArray(new OfflinePlayer[0]);
	}

	@Override
	public int broadcast(String message, String permission) {
		int count = 0;
		for (CommandSender receiver : players.values()) {
			if (receiver.hasPermission(permission)) {
				receiver.sendMessage(message);
				count++;
			}
		}
		console.sendMessage(message);
		return count + 1;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	@Override
	public Logger getLogger() {
		return logger;
	}
}
