// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.plugin.java.JavaPluginLoader, which makes
// a plugin from its jar: plugin.yml names the main class, loaded by a class loader of its own that
// also finds the classes of the other loaded plugins.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {

	private static final List<PluginClassLoader> loaders = new CopyOnWriteArrayList<>();

	private JavaPluginLoader() {
	}

	/** Looks in its own jar and the server, then in the jars of the other loaded plugins. */
	private static final class PluginClassLoader extends URLClassLoader {

		PluginClassLoader(File jar) throws Exception {
			super(new URL[] { jar.toURI().toURL() }, JavaPluginLoader.class.getClassLoader());
		}

		@Override
		protected Class<?> findClass(String name) throws ClassNotFoundException {
			try {
				return findInJar(name);
			} catch (ClassNotFoundException e) {
				for (PluginClassLoader other : loaders) {
					if (other != this) {
						try {
							return other.findInJar(name);
						} catch (ClassNotFoundException ignored) {
						}
					}
				}
				throw e;
			}
		}

		private Class<?> findInJar(String name) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				return loaded != null ? loaded : super.findClass(name);
			}
		}
	}

	public static JavaPlugin loadPlugin(Server server, File jar) throws Exception {
		PluginClassLoader loader = new PluginClassLoader(jar);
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
		loaders.add(loader);
		return plugin;
	}

	/** Sets the flag first, then calls onEnable or onDisable. */
	public static void setEnabled(Plugin plugin, boolean enabled) {
		((JavaPlugin) plugin).setEnabled(enabled);
	}
}
