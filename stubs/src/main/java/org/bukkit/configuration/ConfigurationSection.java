// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.configuration.ConfigurationSection, only
// what the plugin calls.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {

	/** The section's keys in file order; with deep, the keys of the sections under it too, by path. */
	Set<String> getKeys(boolean deep);
}
