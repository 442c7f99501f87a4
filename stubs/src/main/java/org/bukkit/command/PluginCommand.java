// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.command.PluginCommand, a command that a
// plugin declares in its plugin.yml.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {

	private final Plugin owningPlugin;
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, Plugin owner) {
		super(name);
		this.usage = usage;
		this.owningPlugin = owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public Plugin getPlugin() {
		return owningPlugin;
	}

	/** Runs the executor; a false result sends the usage from plugin.yml. */
	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (executor == null) {
			return false;
		}
		if (!executor.onCommand(sender, this, commandLabel, args) && usage != null) {
			sender.sendMessage(usage.replace("<command>", commandLabel));
		}
		return true;
	}
}
