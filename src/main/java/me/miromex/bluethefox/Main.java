/*
 * Bukkit plugin that adds staff commands: game mode switches, summoning a cat, a vanish toggle, a
 * fly toggle, a world explosion, suicide, teleports and speed setting. onEnable stores the
 * instance, registers the move listener and writes the default config, whose "commands" flag gates
 * every command in onCommand. Vanish state lives in two places at once, the invisibility potion
 * effect and membership of the Ghostplayers team, and each toggle changes both together. The move
 * handler keeps showing the action-bar reminder to team members, and onDisable strips the effect
 * and the team membership from everyone still vanished.
 */
package me.miromex.bluethefox;

import java.util.List;

import me.miromex.bluethefox.api.Actionbar;
import me.miromex.bluethefox.api.Ghostplayers;
import me.miromex.bluethefox.api.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Cat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Static handle to the running instance, set in onEnable so code without a reference to this
	 * object can reach the plugin.
	 */
	static Plugin plugin;
	
	@Override
	public void onEnable() {
		
		
		getServer().getConsoleSender().sendMessage(ChatColor.BLUE + "Blue essentials has been enabled.");
		getServer().getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "+");
		
		plugin = this;
    	
		// The listener is this class itself, so onMove only starts firing after this call.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// Writes the bundled config.yml to the data folder if none exists yet; onCommand reads its
		// "commands" flag.
		this.saveDefaultConfig();
		
	}
	
	/**
	 * Used only to build the colored "invalid permission" error, with the sender's name passed
	 * along.
	 */
	private Messages messages = new Messages();

	private Ghostplayers ghostPlayers;
	
	private Actionbar actionBar;

	
	
	/**
	 * Reused by onMove on every step and by each vanish-enable branch.
	 */
	String Vanishtext = ChatColor.BLUE + "You are hidden from other players except for other vanished players.";
	
	/**
	 * Sent instead of the command when a named player is not online.
	 */
	String Offlinetext = ChatColor.DARK_RED + "That player is not online.";
	

	
	/**
	 * Holds only the most recently summoned cat; each /cat overwrites it.
	 */
	private Cat cat;

	/**
	 * Undoes vanish for players still on the ghost team so nobody stays invisible after the plugin
	 * unloads; the null check covers a team that was never created.
	 */
	@Override
    public void onDisable(){
		for(Player all : Bukkit.getServer().getOnlinePlayers()) {
			if (Ghostplayers.team != null && Ghostplayers.team.hasPlayer(all)){
				all.removePotionEffect(PotionEffectType.INVISIBILITY);
				Ghostplayers.RemoveGhost(all);
				all.sendMessage(ChatColor.DARK_RED + "Your vanished was disabled.");
				Actionbar.sendActionbar(all, ChatColor.DARK_RED + "VANISH WAS DISABLED BY THE SERVER");
			}
		}
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		// If Ghostplayers.team is still null, hasPlayer throws and the empty catch drops it, so
		// moving players never see an error.
		try {
			// keep reminding vanished players that they are hidden
			if (Ghostplayers.team.hasPlayer(e.getPlayer())) {
				// Fires on every movement event, so a vanished player who keeps moving keeps
				// receiving the action bar.
				Actionbar.sendActionbar(e.getPlayer(), Vanishtext);
			}
		} catch (Exception ex) {
			
		}
	}
	
    
	/**
	 * Each command name has its own independent if block rather than else-if, so the name is
	 * compared against every command in turn and only the matching block acts. The method returns
	 * true in all cases except a console sender or a bad /speed argument.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String args[]) {
		
		// Returning false also makes Bukkit print the command's usage text after this message.
		if(!(sender instanceof Player)) {
			sender.sendMessage("These are player commands.");
			return false;
		}
		
		Player player = (Player) sender;
		
		// When the "commands" flag is off, the sender gets the same text as a console sender and
		// no command runs.
		if(this.getConfig().getBoolean("commands") == true) {
		
				if(sender instanceof Player) {
					
					// The permission is folded into the condition, so a player without it gets no
					// reply at all. The same holds for /gms, /cat and /gmsp.
					if(cmd.getName().equalsIgnoreCase("gmc") && sender.hasPermission("be.commands.gmc")) {
						
						// One argument targets that player; any other argument count changes the
						// sender's own mode.
						if(args.length == 1 && Bukkit.getPlayer(args[0]) == null) {
							player.sendMessage(Offlinetext);
						} else if(args.length == 1) {
							Bukkit.getPlayer(args[0]).sendMessage(ChatColor.BLUE + "Your gamemode has been changed to creative.");
							player.sendMessage(ChatColor.BLUE + Bukkit.getPlayer(args[0]).getName() + "'s gamemode has been set to creative.");
							Bukkit.getPlayer(args[0]).setGameMode(GameMode.CREATIVE);
						} else {
							player.sendMessage(ChatColor.AQUA + "Your gamemode has been changed to creative.");
							player.setGameMode(GameMode.CREATIVE);
						}
										
					} if(cmd.getName().equalsIgnoreCase("gms") && sender.hasPermission("be.commands.gms")) {
						
						if(args.length == 1 && Bukkit.getPlayer(args[0]) == null) {
							player.sendMessage(Offlinetext);
						} else if(args.length == 1) {
							Bukkit.getPlayer(args[0]).sendMessage(ChatColor.BLUE + "Your gamemode has been changed to survival.");
							player.sendMessage(ChatColor.BLUE + Bukkit.getPlayer(args[0]).getName() + "'s gamemode has been set to survival.");
							Bukkit.getPlayer(args[0]).setGameMode(GameMode.SURVIVAL);
						} else {
							player.sendMessage(ChatColor.AQUA + "Your gamemode has been changed to survival.");
							player.setGameMode(GameMode.SURVIVAL);
						}
						
					}
					// Only the one-argument form does anything; the cat spawns at the target but
					// is owned by the sender.
					if (cmd.getName().equalsIgnoreCase("cat") && sender.hasPermission("be.commands.cat")) {
						if(args.length == 1 && Bukkit.getPlayer(args[0]) == null) {
							player.sendMessage(Offlinetext);
						} else if(args.length == 1) {
							Bukkit.getPlayer(args[0]).sendMessage(ChatColor.BLUE + player.getName() + " has summoned you a cat.");
							cat = Bukkit.getPlayer(args[0]).getWorld().spawn(Bukkit.getPlayer(args[0]).getLocation(), Cat.class);
							cat.setOwner(player);
						}
					}
					
					if(cmd.getName().equalsIgnoreCase("gmsp") && sender.hasPermission("be.commands.gmsp")) {
						
						if(args.length == 1 && Bukkit.getPlayer(args[0]) == null) {
							player.sendMessage(Offlinetext);
						} else if(args.length == 1) {
							Bukkit.getPlayer(args[0]).sendMessage(ChatColor.BLUE + "Your gamemode has been changed to spectator.");
							player.sendMessage(ChatColor.BLUE + Bukkit.getPlayer(args[0]).getName() + "'s gamemode has been set to spectator.");
							Bukkit.getPlayer(args[0]).setGameMode(GameMode.SPECTATOR);
						} else {
							player.sendMessage(ChatColor.AQUA + "Your gamemode has been changed to spectator.");
							player.setGameMode(GameMode.SPECTATOR);
						}
						
					}
					
					
					
					// Built on every command call. The duration is 99999999 ticks, about 57.9 days
					// at 20 ticks a second. Amplifier 1 is level II, ambient is true and particles
					// are off.
					PotionEffect vanishef = new PotionEffect(PotionEffectType.INVISIBILITY, 99999999, 1, true, false);
					
					// Vanished is judged by the presence of any invisibility effect, so a player
					// who drank an invisibility potion is treated as vanished and the toggle
					// removes it.
					if(cmd.getName().equalsIgnoreCase("vanish")) {
						
						if(sender.hasPermission("be.commands.vanish")) {
						
							
							// With a name, both the target and the sender are told the new state.
							// Without one, the sender toggles their own vanish.
							if(args.length == 1) {
								Player target = Bukkit.getPlayer(args[0]);
								if(target == null) {
									player.sendMessage(Offlinetext);
								} else if(!target.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
									target.sendMessage(ChatColor.AQUA + "Vanish: " + ChatColor.BLUE + "Enabled");
									player.sendMessage(ChatColor.AQUA + "Vanish: " + ChatColor.BLUE + "Enabled");
									target.addPotionEffect(vanishef);
									// Team membership is what onMove and onDisable check, so it
									// must stay paired with the potion effect.
									Ghostplayers.addGhost(target);
	
									Actionbar.sendActionbar(target, Vanishtext);
									
								} else {
									target.sendMessage(ChatColor.AQUA + "Vanish: " + ChatColor.DARK_RED + "Disabled");
									player.sendMessage(ChatColor.AQUA + "Vanish: " + ChatColor.DARK_RED + "Disabled");
									
									target.removePotionEffect(PotionEffectType.INVISIBILITY);
									Ghostplayers.RemoveGhost(target);	
								}
								
							} else {
								if(!player.hasPotionEffect(PotionEffectType.INVISIBILITY)) {	
									player.sendMessage(ChatColor.AQUA + "Vanish: " + ChatColor.BLUE + "Enabled");
									player.addPotionEffect(vanishef);
									Ghostplayers.addGhost(player);
										
									Actionbar.sendActionbar(player, Vanishtext);
									
								} else {
									player.sendMessage(ChatColor.AQUA + "Vanish: " + ChatColor.DARK_RED + "Disabled");
									player.removePotionEffect(PotionEffectType.INVISIBILITY);
									Ghostplayers.RemoveGhost(player);
								}
							}
						
						} else {
							player.sendMessage(messages.colorize("&4&lERROR>> &r &3&l invalid permission.", player.getName()));
						}
					
					}
					
					
					// Same behaviour and permission as /vanish, duplicated for the short alias.
					if(cmd.getName().equalsIgnoreCase("v")) { 		
						
						if(sender.hasPermission("be.commands.vanish")) {
						
							
							if(args.length == 1) {
								Player target = Bukkit.getPlayer(args[0]);
								if(target == null) {
									player.sendMessage(Offlinetext);
								} else if(!target.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
									target.sendMessage(ChatColor.AQUA + "Vanish: " + ChatColor.BLUE + "Enabled");
									player.sendMessage(ChatColor.AQUA + "Vanish: " + ChatColor.BLUE + "Enabled");
									target.addPotionEffect(vanishef);
									Ghostplayers.addGhost(target);
	
									Actionbar.sendActionbar(target, Vanishtext);
									
								} else {
									target.sendMessage(ChatColor.AQUA + "Vanish: " + ChatColor.DARK_RED + "Disabled");
									player.sendMessage(ChatColor.AQUA + "Vanish: " + ChatColor.DARK_RED + "Disabled");
									
									target.removePotionEffect(PotionEffectType.INVISIBILITY);
									Ghostplayers.RemoveGhost(target);	
									
								}
								
							} else {
								if(!player.hasPotionEffect(PotionEffectType.INVISIBILITY)) {	
									player.sendMessage(ChatColor.AQUA + "Vanish: " + ChatColor.BLUE + "Enabled");
									player.addPotionEffect(vanishef);
									Ghostplayers.addGhost(player);
										
									Actionbar.sendActionbar(player, Vanishtext);
									
								} else {
									player.sendMessage(ChatColor.AQUA + "Vanish: " + ChatColor.DARK_RED + "Disabled");
									player.removePotionEffect(PotionEffectType.INVISIBILITY);
									Ghostplayers.RemoveGhost(player);
								}
							}
						
						} else {
							player.sendMessage(messages.colorize("&4&lERROR>> &r &3&l invalid permission.", player.getName()));
						}			
					}
					
					// Acts only on the sender; arguments are ignored.
					if(cmd.getName().equalsIgnoreCase("fly")) { 
						
						if(sender.hasPermission("be.commands.fly")) {
							// The toggle follows allowFlight, so a player who may fly but stands on
							// the ground has flight turned off.
							if(!player.getAllowFlight()) {
								player.sendMessage(ChatColor.AQUA + "Flying: " + ChatColor.BLUE + "Enabled");
								player.setAllowFlight(true);
								player.setFlying(true);
							} else {
								player.sendMessage(ChatColor.AQUA + "Flying: " + ChatColor.DARK_RED + "Disabled");
								player.setAllowFlight(false);
								player.setFlying(false);
							}
						} else {
							player.sendMessage(messages.colorize("&4&lERROR>> &r &3&l invalid permission.", player.getName()));
						}
					}
											
					if(cmd.getName().equalsIgnoreCase("tnthell")) {
						
						if(sender.hasPermission("be.commands.tnthell")) {
							player.sendMessage(ChatColor.LIGHT_PURPLE + "Let everything around you explode into nothing.");
							// Power 20 with fire enabled, centered on the sender.
							player.getWorld().createExplosion(player.getLocation(), 20, true);
							
							World world = player.getWorld();
							
							// Covers the whole world, not just the blast area.
							List<Entity> entList = world.getEntities();//get all entities in the world
							
							for(Entity current : entList) {//loop through the list
							    // Only dropped item entities are removed, so every dropped item in
							    // the world disappears, not just the drops from this blast.
							    if (current instanceof Item) {//make sure we aren't deleting mobs/players
							        current.remove();
							    }
							}
						} else {
							player.sendMessage(messages.colorize("&4&lERROR>> &r &3&l invalid permission.", player.getName()));
						}
					}
					
					if (cmd.getName().equalsIgnoreCase("suicide")) {
						
						if(sender.hasPermission("be.commands.suicide")) {
							
							// Health is set to 0, so armor or absorption cannot keep the player alive.
							player.setHealth(0);
							player.sendMessage(ChatColor.BLUE + "You took your own life.");
							// Broadcast to the whole server, in addition to the sender's own
							// message.
							Bukkit.broadcastMessage(ChatColor.BLUE + player.getName() + " took their own life.");
						
						} else {
							player.sendMessage(messages.colorize("&4&lERROR>> &r &3&l invalid permission.", player.getName()));
						}
					}
					
					// Two names move the first player to the second, for example "/tp A B" moves A
					// to B, and either one offline cancels it. One name moves the sender to that
					// player. Zero, or three or more arguments, reply "Not enough arguments."
					if(cmd.getName().equalsIgnoreCase("tp")) {
						if(sender.hasPermission("be.commands.tp")) {
							if(args.length == 2 && (Bukkit.getPlayer(args[0]) == null || Bukkit.getPlayer(args[1]) == null)) {
								player.sendMessage(Offlinetext);
							} else if(args.length == 2) {
								player.sendMessage(ChatColor.BLUE + "Teleporting " + args[0] + " to " + args[1]);
								Bukkit.getPlayer(args[0]).teleport(Bukkit.getPlayer(args[1]).getLocation());
								Bukkit.getPlayer(args[0]).sendMessage(ChatColor.BLUE + player.getName() + " teleported you to " + Bukkit.getPlayer(args[1]).getName());
								Bukkit.getPlayer(args[1]).sendMessage(ChatColor.BLUE + "" + "");
																
							} else if(args.length == 1 && Bukkit.getPlayer(args[0]) == null) {
								player.sendMessage(Offlinetext);
							} else if(args.length == 1) {
								player.sendMessage(ChatColor.BLUE + "Teleporting to " + args[0]);
								player.teleport(Bukkit.getPlayer(args[0]).getLocation());
							} else if(args.length == 2){
								player.sendMessage(ChatColor.BLUE + "Teleporting to " + args[0]);
								player.teleport(Bukkit.getPlayer(args[0]).getLocation());
							} else {
								player.sendMessage(ChatColor.BLUE + "Not enough arguments.");
							}
						} else {
							player.sendMessage(messages.colorize("&4&lERROR>> &r &3&l invalid permission.", player.getName()));
						}
					}
					
					// Pulls the named player to the sender's location; any argument count other
					// than one does nothing.
					if(cmd.getName().equalsIgnoreCase("tpohere")) {
						if(sender.hasPermission("be.commands.tpohere")) {
							if(args.length == 1 && Bukkit.getPlayer(args[0]) == null) {
								player.sendMessage(Offlinetext);
							} else if(args.length == 1) {
								player.sendMessage(ChatColor.BLUE + "The player " + args[0] + " has been teleported to you.");
								Bukkit.getPlayer(args[0]).teleport(player.getLocation());
								
							}
						} else {
							player.sendMessage(messages.colorize("&4&lERROR>> &r &3&l invalid permission.", player.getName()));
						}
					}
					
				}
			
				// Sits outside the inner player block but still under the "commands" flag.
				if(cmd.getName().equalsIgnoreCase("speed")) {
					
					if(sender.hasPermission("be.commands.speed")) {
					
					// Stays 1 unless the flying branch hits an out-of-range value; it suppresses
					// the confirmation message.
					int success = 1;
						
							// No argument, or one that is not a whole number, shows the usage text.
							if(args.length == 0 || !args[0].matches("-?\\d{1,9}")) {
								return false;
							}
							// Whether the player is airborne at this moment decides which speed
							// changes, so the same number sets fly speed in the air and walk speed
							// on the ground.
							if(player.isFlying()) {
								// Accepted values 1 to 10 map to value/10, for example "/speed 3"
								// while flying gives 0.3F. The regex limit of nine digits keeps
								// Integer.valueOf within int range.
								if(Integer.valueOf(args[0])== 1) {
									player.setFlySpeed(0.1F);
								} else if(Integer.valueOf(args[0])== 2) {
									player.setFlySpeed(0.2F);
								} else if(Integer.valueOf(args[0])== 3) {
									player.setFlySpeed(0.3F);
								} else if(Integer.valueOf(args[0])== 4) {
									player.setFlySpeed(0.4F);
								} else if(Integer.valueOf(args[0])== 5) {
									player.setFlySpeed(0.5F);
								} else if(Integer.valueOf(args[0])== 6) {
									player.setFlySpeed(0.6F);
								} else if(Integer.valueOf(args[0])== 7) {
									player.setFlySpeed(0.7F);
								} else if(Integer.valueOf(args[0])== 8) {
									player.setFlySpeed(0.8F);
								} else if(Integer.valueOf(args[0])== 9) {
									player.setFlySpeed(0.9F);
								} else if(Integer.valueOf(args[0])== 10) {
									player.setFlySpeed(1.0F);
								} else {
									success = 0;
								}
								
								if(success != 0) {
									player.sendMessage(ChatColor.BLUE + "Fly speed is set to " + args[0]);
								}
							} else {
								// The walking branch's counterpart to success, cleared only when
								// the value is outside 1 to 10.
								int successw = 1;
								if(Integer.valueOf(args[0])== 1) {
									player.setWalkSpeed(0.1F);
								} else if(Integer.valueOf(args[0])== 2) {
									player.setWalkSpeed(0.2F);
								} else if(Integer.valueOf(args[0])== 3) {
									player.setWalkSpeed(0.3F);
								} else if(Integer.valueOf(args[0])== 4) {
									player.setWalkSpeed(0.4F);
								} else if(Integer.valueOf(args[0])== 5) {
									player.setWalkSpeed(0.5F);
								} else if(Integer.valueOf(args[0])== 6) {
									player.setWalkSpeed(0.6F);
								} else if(Integer.valueOf(args[0])== 7) {
									player.setWalkSpeed(0.7F);
								} else if(Integer.valueOf(args[0])== 8) {
									player.setWalkSpeed(0.8F);
								} else if(Integer.valueOf(args[0])== 9) {
									player.setWalkSpeed(0.9F);
								} else if(Integer.valueOf(args[0])== 10) {
									player.setWalkSpeed(1.0F);
								} else {
									successw = 0;
								}
								
								if(successw !=0) {
									player.sendMessage(ChatColor.BLUE + "Walking speed is set to " + args[0]);
								}
							}
					} else {
						player.sendMessage(messages.colorize("&4&lERROR>> &r &3&l invalid permission.", player.getName()));
					}
				}
		
		} else {
			sender.sendMessage("These are player commands.");		
		}
        return true;
	}
}
