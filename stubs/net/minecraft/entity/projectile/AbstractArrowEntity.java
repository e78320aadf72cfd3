// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class AbstractArrowEntity extends ProjectileEntity {
    public AbstractArrowEntity(World world, Entity shooter) {
        super(world, shooter);
    }
}
