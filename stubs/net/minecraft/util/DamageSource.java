// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource {
    private final Entity trueSource;

    /** Damage caused by the entity given, or by nothing when it is null. */
    public DamageSource(Entity trueSource) {
        this.trueSource = trueSource;
    }

    public Entity func_76346_g() {
        return trueSource;
    }
}
