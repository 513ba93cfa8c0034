/*
 * Gives players a shared "Ghost" team on one scoreboard, with friendly fire allowed and invisible
 * teammates visible. That board and team are made lazily on the first addGhost and kept in static
 * fields for all later calls.
 */
package me.miromex.bluethefox.api;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class Ghostplayers {
    /**
     * Set together with board and team by addGhost.
     */
    public static ScoreboardManager manager;
    public static Scoreboard board;
    public static Team team;
    /**
     * The first call makes the scoreboard and team that every ghost then shares.
     */
    public static void addGhost(Player player){
        if (team == null) {
            manager = Bukkit.getScoreboardManager();
            board = manager.getNewScoreboard();
            team = board.registerNewTeam("team");
            team.setAllowFriendlyFire(true);
            team.setCanSeeFriendlyInvisibles(true);
            team.setDisplayName("Ghost");
        }
        player.setScoreboard(board);
        team.addPlayer(player);
    }
    /**
     * Needs addGhost to have run at least once, since manager and team are set only there.
     */
    public static void RemoveGhost(Player player){
        player.setScoreboard(manager.getNewScoreboard());
        team.removePlayer(player);
    }
}
