// Stand-in for Forge 36, not the real loader.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.LivingEntity;

public class LivingEntityUseItemEvent extends LivingEvent {
    /**
     * Forge's event also carries the item and the use duration.
     */
    public LivingEntityUseItemEvent(LivingEntity entity) {
        super(entity);
    }

    public static class Start extends LivingEntityUseItemEvent {
        public Start(LivingEntity entity) {
            super(entity);
        }
    }

    public static class Tick extends LivingEntityUseItemEvent {
        public Tick(LivingEntity entity) {
            super(entity);
        }
    }
}
