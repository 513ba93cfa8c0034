// Stand-in of the Spigot API, since none is served here.
package org.bukkit.plugin;

public interface Plugin {
}
