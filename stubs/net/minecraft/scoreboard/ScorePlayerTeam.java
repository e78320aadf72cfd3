// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.scoreboard;

import net.minecraft.util.text.TextFormatting;

public class ScorePlayerTeam {
    private final String name;
    public TextFormatting color;
    /**
     * The game's teams start with friendly fire on.
     */
    public boolean friendlyFire;
    public String prefix = "";

    ScorePlayerTeam(String name) {
        this.name = name;
    }

    public String func_96661_b() {
        return name;
    }
}
