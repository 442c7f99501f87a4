// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.configuration.file.YamlConfiguration,
// only what the plugin calls; the served snakeyaml package reads and writes the YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

	private static Yaml yaml() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setIndent(2);
		return new Yaml(options);
	}

	/** A missing file gives an empty configuration; one that cannot be read is logged. */
	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch (FileNotFoundException e) {
			return new YamlConfiguration();
		} catch (IOException e) {
			Bukkit.getLogger().severe("Cannot load " + file + ": " + e);
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			Object loaded = yaml().load(reader);
			if (loaded instanceof Map) {
				config.map = sections((Map<?, ?>) loaded);
			}
		} catch (YAMLException e) {
			Bukkit.getLogger().severe("Cannot load configuration: " + e.getMessage());
		}
		return config;
	}

	/** YAML reads a key such as 20 as a number; paths name every key as text. */
	private static Map<String, Object> sections(Map<?, ?> loaded) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (Map.Entry<?, ?> entry : loaded.entrySet()) {
			Object value = entry.getValue();
			map.put(String.valueOf(entry.getKey()), value instanceof Map ? sections((Map<?, ?>) value) : value);
		}
		return map;
	}

	@Override
	public void save(File file) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		parent.mkdirs();
		String dump = yaml().dump(values());
		try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			writer.write(dump.equals("{}\n") ? "" : dump);
		}
	}
}
