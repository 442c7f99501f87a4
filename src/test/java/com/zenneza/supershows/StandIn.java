package com.zenneza.supershows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.function.Function;
import java.util.stream.Stream;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;

/**
 * Runs the plugin's jar on the stand-in server inside this test JVM, driven by console lines as a
 * user would. Failsafe starts each test class in a JVM of its own whose working folder is
 * target/server, and each StandIn begins with a fresh plugins folder there.
 */
final class StandIn {

	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private int read;
	final CraftServer server;

	/** config: the plugin's config.yml to begin with, or null for none. */
	StandIn(String config) throws IOException {
		this(config, CraftServer::new);
	}

	StandIn(String config, Function<PrintStream, CraftServer> server) throws IOException {
		Path plugins = Paths.get("plugins");
		if (Files.exists(plugins)) {
			try (Stream<Path> files = Files.walk(plugins)) {
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		Files.createDirectories(plugins.resolve("SuperShows-Lite"));
		Files.copy(Paths.get(System.getProperty("plugin.jar")), plugins.resolve("SuperShows-Lite.jar"));
		if (config != null) {
			Files.write(plugins.resolve("SuperShows-Lite/config.yml"), config.getBytes(StandardCharsets.UTF_8));
		}
		this.server = server.apply(new PrintStream(output, true, "UTF-8"));
	}

	/** Loads and enables the plugin; returns what the server printed. */
	String start() {
		server.start();
		return read();
	}

	/** Runs console lines; returns what the server printed meanwhile. */
	String run(String... lines) {
		for (String line : lines) {
			server.runLine(line);
		}
		return read();
	}

	String ticks(int ticks) {
		for (int i = 0; i < ticks; i++) {
			server.tick();
		}
		return read();
	}

	String stop() {
		server.stop();
		return read();
	}

	private String read() {
		String all = new String(output.toByteArray(), StandardCharsets.UTF_8);
		String fresh = all.substring(read);
		read = all.length();
		return fresh;
	}

	static String file(String path) throws IOException {
		return new String(Files.readAllBytes(Paths.get("plugins", path)), StandardCharsets.UTF_8);
	}

	static int count(String text, String part) {
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}
}
