// Stand-in of the Spigot API, since none is served here.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, SPECTATOR
}
