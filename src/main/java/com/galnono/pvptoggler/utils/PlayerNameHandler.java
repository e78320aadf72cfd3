/*
 * Puts a player on the scoreboard team "pvp_on" or "pvp_off" by their PvP status. It runs team
 * commands through the server's command manager, using the player's command source set to the
 * server's permission level. If the player is not yet on that team and either team is missing, the
 * chosen team is first created and given a color, a prefix and, for "pvp_on", friendly fire. The
 * join command then runs on every call.
 */
package com.galnono.pvptoggler.utils;

import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

public class PlayerNameHandler {

    public static void setPlayerTeamAndNametagColor(PlayerEntity player, boolean pvpStatus) {

        String teamName = (pvpStatus ? "pvp_on" : "pvp_off");
        // Section-sign formatting codes for the same colors as the TextFormatting values below.
        char colorCode = (pvpStatus ? 'a' : '8');
        TextFormatting color = (pvpStatus ? TextFormatting.GREEN : TextFormatting.DARK_GRAY);

        World world = player.func_130014_f_();
        Scoreboard scoreboard = world.func_96441_U();
        String playerName = player.func_200200_C_().getString();

        MinecraftServer server = world.func_73046_m();
        int permissionLevel = server.func_110455_j();

        CommandSource commandSource = player.func_195051_bN().func_197033_a(permissionLevel).func_197031_a();

        String command = "";

        ScorePlayerTeam pvpOnTeam = scoreboard.func_96508_e("pvp_on");
        ScorePlayerTeam pvpOffTeam = scoreboard.func_96508_e("pvp_off");

        ScorePlayerTeam currentTeam = scoreboard.func_96509_i(playerName);

        // Teams are compared by name, so a player already on teamName skips setup.
        if (currentTeam == null || !currentTeam.func_96661_b().equals(teamName)) {
            // Set up the team through commands if it may not exist yet
            if (pvpOnTeam == null || pvpOffTeam == null) {

                command = String.format("team add %s", teamName);
                server.func_195571_aL().func_197059_a(commandSource, command);

                // name() gives the enum constant name, such as "GREEN" or "DARK_GRAY".
                command = String.format("team modify %s color %s", teamName, color.name());
                server.func_195571_aL().func_197059_a(commandSource, command);

                if (teamName.equals("pvp_on")) {
                    command = String.format("team modify %s friendlyFire %s", teamName, true);
                    server.func_195571_aL().func_197059_a(commandSource, command);
                }

                // The prefix is the section sign plus the code, e.g. "§a" for pvp_on.
                String prefix = "\u00a7" + colorCode;
                command = String.format("team modify %s prefix %s", teamName, prefix);
                server.func_195571_aL().func_197059_a(commandSource, command);
            }
        }
        command = String.format("team join %s %s", teamName, player.func_200200_C_().getString());
        server.func_195571_aL().func_197059_a(commandSource, command);
    }
}
