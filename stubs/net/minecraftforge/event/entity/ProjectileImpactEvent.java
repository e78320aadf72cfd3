// Stand-in for Forge 36, not the real loader.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.projectile.ThrowableEntity;

public class ProjectileImpactEvent extends EntityEvent {
    public ProjectileImpactEvent(Entity entity) {
        super(entity);
    }

    /** Posted as a thrown entity hits something, before it acts on the hit. */
    public static class Throwable extends ProjectileImpactEvent {
        private final ThrowableEntity throwable;

        public Throwable(ThrowableEntity throwable) {
            super(throwable);
            this.throwable = throwable;
        }

        public ThrowableEntity getThrowable() {
            return throwable;
        }
    }
}
