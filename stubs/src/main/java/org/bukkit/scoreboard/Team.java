// Stand-in of the Spigot API, since none is served here.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class Team {
	private final Set<Player> players = new HashSet<>();
	private String displayName;
	private boolean allowFriendlyFire, canSeeFriendlyInvisibles;

	public Team(String name) {
		this.displayName = name;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setAllowFriendlyFire(boolean allowFriendlyFire) {
		this.allowFriendlyFire = allowFriendlyFire;
	}

	public void setCanSeeFriendlyInvisibles(boolean canSeeFriendlyInvisibles) {
		this.canSeeFriendlyInvisibles = canSeeFriendlyInvisibles;
	}

	/**
	 * Joining here keeps other teams; Bukkit moves the player off its old team on that scoreboard.
	 */
	public void addPlayer(Player player) {
		players.add(player);
	}

	public boolean removePlayer(Player player) {
		return players.remove(player);
	}

	public boolean hasPlayer(Player player) {
		return players.contains(player);
	}

	@Override
	public String toString() {
		return displayName;
	}
}
