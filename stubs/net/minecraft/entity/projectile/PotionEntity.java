// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class PotionEntity extends ThrowableEntity {
    private final ItemStack potion;

    public PotionEntity(World world, Entity shooter, ItemStack potion) {
        super(world, shooter);
        this.potion = potion;
    }

    public ItemStack func_184543_l() {
        return potion;
    }
}
