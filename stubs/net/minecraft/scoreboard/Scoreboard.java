// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, ScorePlayerTeam> teams = new HashMap<>();
    private final Map<String, ScorePlayerTeam> playerTeams = new HashMap<>();

    public ScorePlayerTeam func_96508_e(String name) {
        return teams.get(name);
    }

    public ScorePlayerTeam func_96509_i(String playerName) {
        return playerTeams.get(playerName);
    }

    /**
     * A duplicate name is ignored here, while the game throws on creating a duplicate team.
     */
    public void addTeam(String name) {
        teams.putIfAbsent(name, new ScorePlayerTeam(name));
    }

    public void join(String playerName, ScorePlayerTeam team) {
        playerTeams.put(playerName, team);
    }
}
