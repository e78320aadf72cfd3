// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.client;

import net.minecraft.entity.player.PlayerEntity;

/** The one client; it plays field_71439_g, a client-side copy of a player, when a test sets one. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public PlayerEntity field_71439_g;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }
}
