// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.configuration.file.FileConfiguration,
// only what the plugin calls. Values live in nested maps under dotted paths; a getter falls back
// to the defaults, and a value of another type gives the getter's default, as on a real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration {

	protected Map<String, Object> map = new LinkedHashMap<>();
	private FileConfiguration defaults;
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	@SuppressWarnings("unchecked")
	public Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	/** A null value removes the key with all that lies under it. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = section.get(keys[i]);
			if (!(next instanceof Map)) {
				if (value == null) {
					return;
				}
				next = new LinkedHashMap<String, Object>();
				section.put(keys[i], next);
			}
			section = (Map<String, Object>) next;
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/**
	 * A value of the wrong type gives false here, where Bukkit falls back to a Boolean at the same
	 * path in the defaults; getInt(path) and getDouble do the same with 0 instead of the defaults'
	 * number.
	 */
	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : false;
	}

	public int getInt(String path) {
		return getInt(path, 0);
	}

	/**
	 * The defaults are consulted before def here, where Bukkit's getInt(path, def) skips the
	 * defaults and returns def.
	 */
	public int getInt(String path, int def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	/** The section at the path, or null when the path holds none. */
	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		// Keys come from the one map found at the path, where Bukkit with copyDefaults on also
		// lists the defaults' keys first.
		return value instanceof Map ? deep -> keys((Map<String, Object>) value, deep) : null;
	}

	@SuppressWarnings("unchecked")
	private static Set<String> keys(Map<String, Object> section, boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		for (Map.Entry<String, Object> entry : section.entrySet()) {
			keys.add(entry.getKey());
			if (deep && entry.getValue() instanceof Map) {
				for (String key : keys((Map<String, Object>) entry.getValue(), true)) {
					keys.add(entry.getKey() + "." + key);
				}
			}
		}
		return keys;
	}

	public List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		List<?> values = getList(path);
		if (values != null) {
			for (Object value : values) {
				if (value instanceof String || value instanceof Number || value instanceof Boolean) {
					list.add(String.valueOf(value));
				}
			}
		}
		return list;
	}

	/** The values to write: with copyDefaults, the defaults fill the keys that have none. */
	protected Map<String, Object> values() {
		return options.copyDefaults() && defaults != null ? merge(defaults.values(), map) : map;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> base, Map<String, Object> over) {
		Map<String, Object> merged = new LinkedHashMap<>(base);
		for (Map.Entry<String, Object> entry : over.entrySet()) {
			Object under = merged.get(entry.getKey());
			merged.put(entry.getKey(), under instanceof Map && entry.getValue() instanceof Map
					? merge((Map<String, Object>) under, (Map<String, Object>) entry.getValue()) : entry.getValue());
		}
		return merged;
	}

	public abstract void save(File file) throws IOException;
}
