// Stand-in of the Spigot API, since none is served here.
package org.bukkit.event;

public interface Listener {
}
