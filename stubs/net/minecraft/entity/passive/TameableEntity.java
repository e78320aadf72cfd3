// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.entity.passive;

import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

public class TameableEntity extends LivingEntity {
    private final LivingEntity owner;

    /** Tamed when it has an owner. */
    public TameableEntity(World world, LivingEntity owner) {
        super(world);
        this.owner = owner;
    }

    public boolean func_70909_n() {
        return owner != null;
    }

    public LivingEntity func_70902_q() {
        return owner;
    }
}
