// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;

public class Commands {
    private final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();

    /** Minecraft's own command here is team: add, modify color|friendlyFire|prefix, and join. */
    public Commands() {
        // Only the team command is registered here, as one free-text argument without the game's
        // argument parsing, so a line with too few words throws an array index error, not a syntax
        // error.
        dispatcher.register(LiteralArgumentBuilder.<CommandSource>literal("team").then(func_197056_a("arguments", StringArgumentType.greedyString()).executes(context -> {
            String[] words = StringArgumentType.getString(context, "arguments").split(" ", 4);
            Scoreboard scoreboard = context.getSource().func_197022_f().field_70170_p.func_96441_U();
            ScorePlayerTeam team = scoreboard.func_96508_e(words[1]);
            if (words[0].equals("add")) scoreboard.addTeam(words[1]);
            else if (words[0].equals("join")) scoreboard.join(words[2], team);
            else if (words[2].equals("color")) team.color = TextFormatting.valueOf(words[3].toUpperCase());
            else if (words[2].equals("friendlyFire")) team.friendlyFire = Boolean.parseBoolean(words[3]);
            else team.prefix = words[3];
            return 1;
        })));
    }

    public static <T> RequiredArgumentBuilder<CommandSource, T> func_197056_a(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSource> getDispatcher() {
        return dispatcher;
    }

    /** Runs a command line; an error goes to the player who typed it. */
    public int func_197059_a(CommandSource source, String command) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            // Only syntax errors are caught, and only a player source is told. The game's command
            // runner also catches other exceptions and reports to any source.
            if (source.func_197022_f() instanceof PlayerEntity) ((PlayerEntity) source.func_197022_f()).func_146105_b(new StringTextComponent("§c" + e.getMessage()), false);
            return 0;
        }
    }
}
