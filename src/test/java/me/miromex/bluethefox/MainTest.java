/*
 * Each test gets a fresh server: start() clears the static Ghostplayers.team, empties the captured
 * output, builds a Server over a new temporary folder that prints into out, and loads the plug-in
 * named by plugin.yml on the test class path. Console lines then go through type(), so checks
 * compare exact transcripts, where "[Name] " marks a player's chat, "[Name action bar] " the
 * action bar and an unprefixed line the console. A join line's words after the name are that
 * player's permissions.
 */
package me.miromex.bluethefox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import me.miromex.bluethefox.api.Ghostplayers;
import me.miromex.bluethefox.api.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.entity.Cat;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the stand-in server with console lines, as a person at its console would, with the
 * plug-in loaded through its plugin.yml.
 */
class MainTest {
	/**
	 * Expected action bar line after a vanish; the move test adds the newline that print appends.
	 */
	static final String VANISH_TEXT = "[Alex action bar] You are hidden from other players except for other vanished players.";
	/**
	 * Reply to a command naming a player who is not online; the trailing newline lets repeat(n)
	 * match n such commands in a row.
	 */
	static final String OFFLINE = "[Alex] That player is not online.\n";

	/**
	 * JUnit gives each test its own empty folder, so a config.yml written by one test never
	 * reaches the next.
	 */
	@TempDir
	File folder;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void start() throws Exception {
		// The team is a static field, so without this a team made in an earlier test would still
		// be there.
		Ghostplayers.team = null;
		// Cleared here too because one test calls start() a second time; afterwards out holds only
		// what this load printed.
		out.reset();
		server = new Server(folder, new PrintStream(out, true));
		server.load(getClass().getClassLoader());
	}

	/**
	 * Clears out first, so the result holds only the output of these lines, in order.
	 */
	String type(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.line(line);
		}
		return out.toString();
	}

	Player player(String name) {
		return Bukkit.getPlayer(name);
	}

	/**
	 * The folder name is plugin.yml's name, since load() gives the plug-in plugins/NAME.
	 */
	Path config() {
		return folder.toPath().resolve("plugins/BlueEssentials/config.yml");
	}

	@Test
	void enablesAndWritesConfig() throws Exception {
		assertTrue(out.toString().startsWith("Blue essentials has been enabled.\n+\n"));
		assertEquals("commands: true\n", Files.readString(config()));
	}

	@Test
	void gameModesForOneselfAndANamedPlayer() throws Exception {
		// Alex holds the three game mode permissions and Bob none, which is why Bob's /gmc below
		// changes nothing.
		String said = type("join Alex be.commands.gmc be.commands.gms be.commands.gmsp", "join Bob", "Alex /gmc Bob", "Alex /gmsp");
		assertTrue(said.contains("[Bob] Your gamemode has been changed to creative.\n[Alex] Bob's gamemode has been set to creative.\n[Alex] Your"));
		assertEquals(GameMode.CREATIVE, player("Bob").getGameMode());
		assertEquals(GameMode.SPECTATOR, player("Alex").getGameMode());
		type("Alex /gms", "Alex /gmsp Bob");
		assertEquals(GameMode.SURVIVAL, player("Alex").getGameMode());
		assertEquals(GameMode.SPECTATOR, player("Bob").getGameMode());
		type("Bob /gmc");
		assertEquals(GameMode.SPECTATOR, player("Bob").getGameMode());
		// Alex is in survival from the /gms above, so the next line shows that a command naming
		// nobody online did not fall back to him.
		assertEquals(OFFLINE.repeat(3), type("Alex /gmc Nobody", "Alex /gms Nobody", "Alex /gmsp Nobody"));
		assertEquals(GameMode.SURVIVAL, player("Alex").getGameMode());
	}

	@Test
	void vanishAndVToggleEffectTeamAndActionBar() throws Exception {
		type("join Alex be.commands.vanish", "join Bob");
		String said = type("Alex /vanish");
		assertTrue(said.contains("[Alex] Vanish: Enabled") && said.contains(VANISH_TEXT));
		Player alex = player("Alex");
		// Vanishing both adds invisibility and puts Alex on the shared team.
		assertTrue(alex.hasPotionEffect(PotionEffectType.INVISIBILITY) && Ghostplayers.team.hasPlayer(alex));
		assertTrue(type("Alex /v").contains("[Alex] Vanish: Disabled"));
		assertFalse(alex.hasPotionEffect(PotionEffectType.INVISIBILITY) || Ghostplayers.team.hasPlayer(alex));
		// With a player name, the target's line comes before the sender's.
		said = type("Alex /v Bob");
		assertTrue(said.contains("[Bob] Vanish: Enabled\n[Alex] Vanish: Enabled"));
		assertTrue(Ghostplayers.team.hasPlayer(player("Bob")));
		assertTrue(type("Alex /vanish Bob").contains("[Bob] Vanish: Disabled\n[Alex] Vanish: Disabled"));
		assertFalse(player("Bob").hasPotionEffect(PotionEffectType.INVISIBILITY) || Ghostplayers.team.hasPlayer(player("Bob")));
		assertEquals(OFFLINE.repeat(2), type("Alex /vanish Nobody", "Alex /v Nobody"));
	}

	@Test
	void listenerRemindsOnlyVanishedPlayersOnMove() throws Exception {
		// Before anyone vanishes a move prints nothing; "1.0 2.0 3.0" shows the move line parsed
		// x, y and z.
		assertEquals("", type("join Alex be.commands.vanish", "move Alex 1 2 3"));
		assertEquals("1.0 2.0 3.0", player("Alex").getLocation().toString());
		type("Alex /vanish", "join Bob");
		assertEquals("", type("move Bob 4 5 6"));
		// Bob is now vanished too, yet moving Alex prints the reminder once, so only the player
		// who moved is told.
		type("Alex /vanish Bob");
		assertEquals(VANISH_TEXT + "\n", type("move Alex 4 5 6"));
	}

	@Test
	void flyTogglesOnAndOff() throws Exception {
		assertTrue(type("join Alex be.commands.fly", "Alex /fly").contains("[Alex] Flying: Enabled"));
		assertTrue(player("Alex").isFlying() && player("Alex").getAllowFlight());
		assertTrue(type("Alex /fly").contains("[Alex] Flying: Disabled"));
		assertFalse(player("Alex").isFlying() || player("Alex").getAllowFlight());
	}

	@Test
	void tnthellRemovesDroppedItemsAndKeepsPlayers() throws Exception {
		// Join places a player at x = 10 times the players already online, so Alex stands at 0 64
		// 0, where the explosion is reported; each drop leaves one item under that player.
		String said = type("join Alex be.commands.tnthell", "join Bob", "drop Alex", "drop Bob", "Alex /tnthell");
		assertTrue(said.contains("Explosion of power 20.0 with fire at 0.0 64.0 0.0"));
		assertTrue(player("Alex").getWorld().getEntities().stream().noneMatch(Item.class::isInstance));
		assertEquals(2, player("Alex").getWorld().getEntities().size());
	}

	@Test
	void suicideEmptiesHealthAndTellsEveryone() throws Exception {
		String said = type("join Alex be.commands.suicide", "join Bob", "Alex /suicide");
		assertEquals(0, player("Alex").getHealth());
		// Alex gets a private line, then the broadcast reaches Alex, Bob and, unprefixed, the
		// console.
		assertTrue(said.contains("[Alex] You took your own life.\n[Alex] Alex took their own life.\n[Bob] Alex took their own life.\nAlex took their own life.\n"));
	}

	@Test
	void tpWithOneOrTwoNamesOrNone() throws Exception {
		type("join Alex be.commands.tp", "join Bob", "join Carl", "move Bob 5 70 5");
		assertTrue(type("Alex /tp Bob").contains("[Alex] Teleporting to Bob"));
		assertEquals("5.0 70.0 5.0", player("Alex").getLocation().toString());
		assertTrue(type("Alex /tp Carl Bob").contains("[Carl] Alex teleported you to Bob"));
		assertEquals("5.0 70.0 5.0", player("Carl").getLocation().toString());
		assertTrue(type("Alex /tp").contains("[Alex] Not enough arguments."));
		// Offline reply for a missing target, a missing destination and a missing player to move;
		// Bob stays put.
		assertEquals(OFFLINE.repeat(3), type("Alex /tp Nobody", "Alex /tp Bob Nobody", "Alex /tp Nobody Bob"));
		assertEquals("5.0 70.0 5.0", player("Bob").getLocation().toString());
	}

	@Test
	void tpohereBringsThePlayer() throws Exception {
		type("join Alex be.commands.tpohere", "join Bob");
		assertTrue(type("Alex /tpohere Bob").contains("[Alex] The player Bob has been teleported to you."));
		// Location has no equals, so this holds only when Bob was given the very same Location
		// object as Alex.
		assertEquals(player("Alex").getLocation(), player("Bob").getLocation());
		assertEquals(OFFLINE, type("Alex /tpohere Nobody"));
	}

	@Test
	void speedSetsFlyingOrWalkingSpeedFromOneToTen() throws Exception {
		// A speed of n sets n / 10: 3 gives walk speed 0.3 while not flying, and once flying 10
		// gives fly speed 1.0.
		assertTrue(type("join Alex be.commands.speed be.commands.fly", "Alex /speed 3").contains("[Alex] Walking speed is set to 3"));
		assertEquals(0.3F, player("Alex").getWalkSpeed());
		assertTrue(type("Alex /fly", "Alex /speed 10").contains("[Alex] Fly speed is set to 10"));
		assertEquals(1.0F, player("Alex").getFlySpeed());
		// 11 is out of range and is dropped silently, leaving fly speed at 1.0.
		assertEquals("", type("Alex /speed 11"));
		assertEquals(1.0F, player("Alex").getFlySpeed());
		assertEquals("[Alex] /speed <1-10>\n".repeat(2), type("Alex /speed", "Alex /speed fast"));
	}

	@Test
	void consoleAndDisabledCommandsAreTurnedAway() throws Exception {
		assertEquals("These are player commands.\n/gmc [player]\n", type("/gmc"));
		Files.writeString(config(), "commands: false\n");
		// Restarting on the same folder keeps the edited file, and the plug-in then refuses even a
		// player who holds the permission.
		start();
		assertEquals("commands: false\n", Files.readString(config()));
		assertTrue(type("join Alex be.commands.gmc", "Alex /gmc").contains("[Alex] These are player commands."));
		assertEquals(GameMode.SURVIVAL, player("Alex").getGameMode());
	}

	@Test
	void missingPermissionIsRefused() throws Exception {
		assertTrue(type("join Alex", "Alex /fly").contains("[Alex] ERROR>>   invalid permission."));
		assertFalse(player("Alex").isFlying());
	}

	@Test
	void catIsSummonedAtTheNamedPlayer() throws Exception {
		type("join Alex be.commands.cat", "join Bob", "move Bob 3 64 3");
		assertTrue(type("Alex /cat Bob").contains("[Bob] Alex has summoned you a cat."));
		assertEquals(OFFLINE, type("Alex /cat Nobody"));
		Cat cat = (Cat) player("Bob").getWorld().getEntities().stream().filter(Cat.class::isInstance).findFirst().get();
		assertEquals(player("Bob").getLocation(), cat.getLocation());
		assertEquals(player("Alex"), cat.getOwner());
	}

	@Test
	void stopTurnsVanishedPlayersVisible() throws Exception {
		type("join Alex be.commands.vanish", "join Bob", "Alex /vanish");
		out.reset();
		server.stop();
		// Alex, still vanished at shutdown, is told in chat and on the action bar, and is made
		// visible.
		assertEquals("[Alex] Your vanished was disabled.\n[Alex action bar] VANISH WAS DISABLED BY THE SERVER\n", out.toString());
		assertFalse(player("Alex").hasPotionEffect(PotionEffectType.INVISIBILITY) || Ghostplayers.team.hasPlayer(player("Alex")));
	}

	@Test
	void stopWithNobodyVanishedDoesNothing() throws Exception {
		type("join Alex");
		out.reset();
		server.stop();
		assertEquals("", out.toString());
	}

	@Test
	void colorizeTurnsCodesNameAndNewline() {
		Messages messages = new Messages();
		// Worked case: &c and &l become colour codes, &newline a line break, &A is left as it is,
		// and %player% becomes the given "&c" untouched, so the name goes in after codes are
		// turned.
		assertEquals(ChatColor.RED + "&c " + ChatColor.BOLD + "\n&A", messages.colorize("&c%player% &l&newline&A", "&c"));
		assertEquals("%player%", messages.colorize("%player%", null));
	}
}
