// Stand-in of the Spigot API, since none is served here.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final Set<String> permissions;
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight, flying;
	private float flySpeed = 0.1F, walkSpeed = 0.2F;
	private double health = 20;
	private Scoreboard scoreboard = new Scoreboard();

	public Player(String name, Set<String> permissions, Location location) {
		super(location);
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	/**
	 * Turning flight off leaves flying set here; Bukkit also stops the player flying.
	 */
	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public boolean isFlying() {
		return flying;
	}

	/**
	 * No check here; Bukkit throws when asked to fly while flight is not allowed.
	 */
	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public float getFlySpeed() {
		return flySpeed;
	}

	/**
	 * Any value is kept here and in setWalkSpeed; Bukkit throws for speeds outside -1 to 1.
	 */
	public void setFlySpeed(float flySpeed) {
		this.flySpeed = flySpeed;
	}

	public float getWalkSpeed() {
		return walkSpeed;
	}

	public void setWalkSpeed(float walkSpeed) {
		this.walkSpeed = walkSpeed;
	}

	public double getHealth() {
		return health;
	}

	/**
	 * Any value is kept; Bukkit throws outside 0 to the maximum health.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		public void sendMessage(ChatMessageType type, BaseComponent... components) {
			String where = type == ChatMessageType.ACTION_BAR ? " action bar] " : "] ";
			Bukkit.getServer().print("[" + name + where + BaseComponent.toLegacyText(components));
		}
	}

	@Override
	public String toString() {
		return "Player " + name + ": " + gameMode + " at " + getLocation() + ", flying " + flying + " (allowed " + allowFlight
				+ "), fly speed " + flySpeed + ", walk speed " + walkSpeed + ", health " + health + ", effects " + effects.keySet()
				+ ", teams " + scoreboard.getTeams().stream().filter(team -> team.hasPlayer(this)).toList();
	}
}
