// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.plugin.java.JavaPluginLoader, which makes
// a plugin from its jar: plugin.yml names the main class, loaded by a class loader of its own.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {

	private JavaPluginLoader() {
	}

	public static JavaPlugin loadPlugin(Server server, File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, JavaPluginLoader.class.getClassLoader());
		URL yml = loader.findResource("plugin.yml");
		if (yml == null) {
			throw new IllegalArgumentException("Jar does not contain plugin.yml");
		}
		PluginDescriptionFile description;
		try (InputStream in = yml.openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(server, description, loader);
		return plugin;
	}

	/** Sets the flag first, then calls onEnable or onDisable. */
	public static void setEnabled(Plugin plugin, boolean enabled) {
		((JavaPlugin) plugin).setEnabled(enabled);
	}
}
