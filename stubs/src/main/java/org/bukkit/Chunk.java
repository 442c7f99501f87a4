// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.Chunk, only what the plugin calls.
package org.bukkit;

import org.bukkit.entity.Entity;

public interface Chunk {

	boolean isLoaded();

	Entity[] getEntities();
}
