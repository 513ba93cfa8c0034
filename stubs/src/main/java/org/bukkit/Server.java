// Stand-in of a Minecraft server, since none is served here: it loads the plug-ins in plugins/ and
// takes console lines (join, move, drop, list, stop and commands) from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File folder;
	private final PrintStream out;
	private final World world = new World();
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		// Each new Server replaces the static one, which lets every test start over;
		// Bukkit.setServer throws once a server is set.
		Bukkit.server = this;
	}

	public Collection<Player> getOnlinePlayers() {
		List<Player> players = new ArrayList<>();
		for (Entity entity : world.entities) {
			if (entity instanceof Player) {
				players.add((Player) entity);
			}
		}
		return players;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Prints a line on the console, without its colour codes. */
	public void print(String text) {
		out.println(text.replaceAll("\u00a7.", ""));
	}

	/** Loads the plug-in that the loader's plugin.yml names, registers its commands and enables it. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, "plugins/" + description.get("name")));
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		if (declared != null) {
			// Only usage is kept; Bukkit also reads each command's permission and refuses a sender
			// lacking it before the plug-in runs.
			declared.forEach((name, keys) -> commands.put(name.toLowerCase(), new Command(name, keys == null ? null : keys.get("usage"), plugin)));
		}
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** Carries out one console line. */
	public void line(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split("\\s+");
		if (words[0].startsWith("/")) {
			dispatch(console, words, 0);
		} else if (words[0].equals("join")) {
			new Player(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length)),
					new Location(world, 10 * getOnlinePlayers().size(), 64, 0));
		} else if (words[0].equals("move")) {
			Player player = player(words[1]);
			player.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
			pluginManager.callEvent(new PlayerMoveEvent(player));
		} else if (words[0].equals("drop")) {
			new Item(player(words[1]).getLocation());
		} else if (words[0].equals("list")) {
			world.entities.forEach(entity -> print(entity.toString()));
		} else if (words.length > 1 && words[1].startsWith("/")) {
			dispatch(player(words[0]), words, 1);
		} else if (!words[0].isEmpty()) {
			print("Unknown line: see the README for the console lines.");
		}
	}

	private Player player(String name) {
		return Objects.requireNonNull(Bukkit.getPlayer(name), "No player " + name + " is online.");
	}

	private void dispatch(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		Command command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	public void stop() {
		plugins.forEach(JavaPlugin::onDisable);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				server.line(line);
			} catch (Exception e) {
				server.print("Error: " + e);
			}
		}
		server.stop();
	}
}
