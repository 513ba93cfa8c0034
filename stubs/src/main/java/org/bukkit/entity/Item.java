// Stand-in of the Spigot API, since none is served here.
package org.bukkit.entity;

import org.bukkit.Location;

public class Item extends Entity {
	public Item(Location location) {
		super(location);
	}
}
