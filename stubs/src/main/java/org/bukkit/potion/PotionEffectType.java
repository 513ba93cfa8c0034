// Stand-in of the Spigot API, since none is served here.
package org.bukkit.potion;

public enum PotionEffectType {
	INVISIBILITY
}
