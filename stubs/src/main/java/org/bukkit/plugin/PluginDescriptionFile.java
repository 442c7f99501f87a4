// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.plugin.PluginDescriptionFile, what a
// plugin's plugin.yml says: its name, version, main class, commands and the plugins it depends on.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {

	private final String name;
	private final String version;
	private final String main;
	private final Map<?, ?> commands;
	private final List<String> depend = new ArrayList<>();

	public PluginDescriptionFile(InputStream stream) {
		Map<?, ?> map = new Yaml().load(stream);
		name = String.valueOf(map.get("name"));
		version = String.valueOf(map.get("version"));
		main = String.valueOf(map.get("main"));
		Object declared = map.get("commands");
		commands = declared instanceof Map ? (Map<?, ?>) declared : Collections.emptyMap();
		if (map.get("depend") instanceof List) {
			for (Object name : (List<?>) map.get("depend")) {
				depend.add(String.valueOf(name));
			}
		}
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	/** Each command name with its settings, such as usage. */
	public Map<?, ?> getCommands() {
		return commands;
	}

	/** The names of the plugins that must be enabled before this one. */
	public List<String> getDepend() {
		return depend;
	}

	public String getFullName() {
		return name + " v" + version;
	}
}
