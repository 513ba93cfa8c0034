// Stand-in of the Spigot API, since none is served here.
package org.bukkit.entity;

import org.bukkit.Location;

public class Cat extends Entity {
	private Player owner;

	public Cat(Location location) {
		super(location);
	}

	public Player getOwner() {
		return owner;
	}

	public void setOwner(Player owner) {
		this.owner = owner;
	}

	@Override
	public String toString() {
		return super.toString() + (owner == null ? "" : " owned by " + owner.getName());
	}
}
