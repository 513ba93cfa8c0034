// Stand-in of the Spigot API, since none is served here.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {
	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print(message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return true;
	}
}
