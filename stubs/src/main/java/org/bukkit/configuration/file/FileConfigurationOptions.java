// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.configuration.file.FileConfigurationOptions.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	private boolean copyDefaults;

	/** With true, save() writes the default of every key that has no value of its own. */
	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public boolean copyDefaults() {
		return copyDefaults;
	}
}
