// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.entity.Player, only what the plugin calls.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public interface Player extends LivingEntity, CommandSender, OfflinePlayer {
}
