// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.OfflinePlayer, only what the plugin calls.
package org.bukkit;

public interface OfflinePlayer {
}
