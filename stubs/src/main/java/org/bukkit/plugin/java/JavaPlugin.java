// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.plugin.java.JavaPlugin, only what the
// plugin calls. Its data folder is plugins/<name> under the server's working folder, and its
// config.yml takes the defaults of the config.yml in its jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	private boolean isEnabled;
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private URLClassLoader classLoader;
	private File configFile;
	private FileConfiguration newConfig;
	private Logger logger;

	/** Called by JavaPluginLoader once the plugin's class is made. */
	final void init(Server server, PluginDescriptionFile description, URLClassLoader classLoader) {
		this.server = server;
		this.description = description;
		this.classLoader = classLoader;
		this.dataFolder = new File("plugins", description.getName());
		this.configFile = new File(dataFolder, "config.yml");
		// The prefix is always the plugin's name, whereas Bukkit's plugin logger uses the prefix
		// from plugin.yml when one is set.
		final String prefix = "[" + description.getName() + "] ";
		this.logger = new Logger(description.getName(), null) {
		};
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				server.getLogger().log(record.getLevel(), prefix + record.getMessage(), record.getThrown());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	final void setEnabled(boolean enabled) {
		if (isEnabled != enabled) {
			isEnabled = enabled;
			if (isEnabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	@Override
	public final boolean isEnabled() {
		return isEnabled;
	}

	public final Server getServer() {
		return server;
	}

	@Override
	public final PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public final String getName() {
		return description.getName();
	}

	public final File getDataFolder() {
		return dataFolder;
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	public PluginCommand getCommand(String name) {
		// Only the name as given is looked up; Bukkit lowercases it and, failing that, also tries
		// the form pluginname:command.
		PluginCommand command = server.getPluginCommand(name);
		return command != null && command.getPlugin() == this ? command : null;
	}

	public FileConfiguration getConfig() {
		if (newConfig == null) {
			reloadConfig();
		}
		return newConfig;
	}

	public void reloadConfig() {
		newConfig = YamlConfiguration.loadConfiguration(configFile);
		InputStream defaults = getResource("config.yml");
		if (defaults != null) {
			newConfig.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save config to " + configFile, e);
		}
	}

	/** Copies config.yml from the jar unless the data folder has one. */
	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			try (InputStream in = getResource("config.yml")) {
				if (in == null) {
					throw new IllegalArgumentException("The embedded resource 'config.yml' cannot be found");
				}
				dataFolder.mkdirs();
				Files.copy(in, configFile.toPath());
			} catch (IOException e) {
				logger.log(Level.SEVERE, "Could not save config.yml to " + configFile, e);
			}
		}
	}

	/** A file of the plugin's own jar, or null. */
	public InputStream getResource(String filename) {
		try {
			// Searches only the plugin's own jar; Bukkit calls getResource on the plugin's class
			// loader, which asks the parent loader first, and rejects a null filename.
			URL url = classLoader.findResource(filename);
			if (url == null) {
				return null;
			}
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			return connection.getInputStream();
		} catch (IOException e) {
			return null;
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
