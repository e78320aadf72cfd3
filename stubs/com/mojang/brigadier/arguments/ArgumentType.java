// Stand-in for brigadier, not the real library.
package com.mojang.brigadier.arguments;

/** Only greedy strings exist here: an argument takes the rest of the input. */
public interface ArgumentType<T> {
}
