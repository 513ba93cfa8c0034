// Stand-in of the Spigot API, since none is served here.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private Location location;

	public Entity(Location location) {
		this.location = location;
		location.getWorld().entities.add(this);
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Always true here; Bukkit refuses dead entities or ones with passengers.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public void remove() {
		getWorld().entities.remove(this);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " at " + location;
	}
}
