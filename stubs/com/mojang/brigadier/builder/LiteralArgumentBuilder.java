// Stand-in for brigadier, not the real library.
package com.mojang.brigadier.builder;

import java.util.Map;

/**
 * No requires or redirect here, unlike brigadier's builder.
 */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    private LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    public String parse(String input, Map<String, Object> arguments) {
        if (input.equals(literal)) return "";
        return input.startsWith(literal + " ") ? input.substring(literal.length() + 1) : null;
    }
}
