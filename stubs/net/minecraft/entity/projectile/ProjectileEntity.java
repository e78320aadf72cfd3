// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class ProjectileEntity extends Entity {
    private final Entity shooter;

    public ProjectileEntity(World world, Entity shooter) {
        super(world);
        this.shooter = shooter;
    }

    /**
     * The game's class looks the shooter up by UUID.
     */
    public Entity func_234616_v_() {
        return shooter;
    }
}
