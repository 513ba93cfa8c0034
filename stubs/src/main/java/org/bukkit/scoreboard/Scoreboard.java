// Stand-in of the Spigot API, since none is served here.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {
	private final List<Team> teams = new ArrayList<>();

	public Team registerNewTeam(String name) {
		Team team = new Team(name);
		teams.add(team);
		return team;
	}

	public List<Team> getTeams() {
		return teams;
	}
}
