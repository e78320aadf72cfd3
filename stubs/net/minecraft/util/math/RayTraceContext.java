// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;

public class RayTraceContext {
    public enum BlockMode { COLLIDER, OUTLINE }

    public enum FluidMode { NONE, ANY }

    public final Vector3d start;
    public final Vector3d end;

    /**
     * Ignores block mode, fluid mode and entity, unlike Minecraft.
     */
    public RayTraceContext(Vector3d start, Vector3d end, BlockMode blockMode, FluidMode fluidMode, Entity entity) {
        this.start = start;
        this.end = end;
    }
}
