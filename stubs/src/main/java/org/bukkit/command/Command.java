// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.command.Command, only what the plugin
// and the stand-in server use.
package org.bukkit.command;

public abstract class Command {

	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
