// Stand-in of the Spigot API, since none is served here.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.ScoreboardManager;

public class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * Only whole names match here; Spigot also accepts a name prefix.
	 */
	public static Player getPlayer(String name) {
		for (Player player : server.getOnlinePlayers()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public static int broadcastMessage(String message) {
		Collection<Player> players = server.getOnlinePlayers();
		for (Player player : players) {
			player.sendMessage(message);
		}
		server.getConsoleSender().sendMessage(message);
		return players.size();
	}

	public static ScoreboardManager getScoreboardManager() {
		return new ScoreboardManager();
	}
}
