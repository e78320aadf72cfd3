// Stand-in for brigadier, not the real library.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /** Walks the tree one node at a time; the deepest node reached must have a command. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> nodes = roots;
        ArgumentBuilder<S, ?> node = null;
        while (!input.isEmpty()) {
            ArgumentBuilder<S, ?> next = null;
            // First matching child wins; brigadier instead tries all relevant children and keeps
            // the best parse, and checks requirements this stub lacks.
            for (ArgumentBuilder<S, ?> candidate : nodes) {
                String rest = candidate.parse(input, arguments);
                if (rest != null) {
                    next = candidate;
                    input = rest;
                    break;
                }
            }
            if (next == null) throw new CommandSyntaxException(node == null ? "Unknown command" : "Incorrect argument for command");
            node = next;
            nodes = next.getChildren();
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
