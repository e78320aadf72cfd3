// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.command;

import net.minecraft.entity.Entity;

public class CommandSource {
    private final Entity entity;
    public final int permissionLevel;
    public final boolean feedback;

    /**
     * The game's CommandSource also holds position, world, name and server.
     */
    public CommandSource(Entity entity, int permissionLevel, boolean feedback) {
        this.entity = entity;
        this.permissionLevel = permissionLevel;
        this.feedback = feedback;
    }

    public Entity func_197022_f() {
        return entity;
    }

    public CommandSource func_197033_a(int level) {
        return new CommandSource(entity, level, feedback);
    }

    public CommandSource func_197031_a() {
        return new CommandSource(entity, permissionLevel, false);
    }
}
