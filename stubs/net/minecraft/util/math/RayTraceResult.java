// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.util.math;

import net.minecraft.util.math.vector.Vector3d;

/**
 * Concrete here, unlike Minecraft's abstract class.
 */
public class RayTraceResult {
    public enum Type { MISS, BLOCK, ENTITY }

    private final Type type;
    private final Vector3d hitVec;

    public RayTraceResult(Type type, Vector3d hitVec) {
        this.type = type;
        this.hitVec = hitVec;
    }

    public Type func_216346_c() {
        return type;
    }

    public Vector3d func_216347_e() {
        return hitVec;
    }
}
