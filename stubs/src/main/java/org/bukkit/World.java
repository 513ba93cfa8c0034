// Stand-in of the Spigot API, since none is served here.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

public class World {
	/** The live list: an entity adds itself when made and leaves on remove(). */
	public final List<Entity> entities = new ArrayList<>();

	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		try {
			return type.getConstructor(Location.class).newInstance(location);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** No blocks are simulated, so the explosion is only reported on the console. */
	public boolean createExplosion(Location location, float power, boolean setFire) {
		Bukkit.getServer().print("Explosion of power " + power + (setFire ? " with fire" : "") + " at " + location);
		return true;
	}
}
