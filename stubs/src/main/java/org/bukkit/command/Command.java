// Stand-in of the Spigot API, since none is served here.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	private final String name;
	private final String usage;
	private final JavaPlugin plugin;

	public Command(String name, String usage, JavaPlugin plugin) {
		this.name = name;
		this.usage = usage;
		this.plugin = plugin;
	}

	public String getName() {
		return name;
	}

	/** Hands the command to its plug-in, and sends the usage text when the plug-in returns false. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean handled = plugin.onCommand(sender, this, label, args);
		if (!handled && usage != null) {
			sender.sendMessage(usage.replace("<command>", label));
		}
		return handled;
	}
}
