// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.util.math;

import java.util.Arrays;

public class BlockPos {
    public final int x;
    public final int y;
    public final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockPos && ((BlockPos) other).x == x && ((BlockPos) other).y == y && ((BlockPos) other).z == z;
    }

    @Override
    public int hashCode() {
        // The hash differs from the game's BlockPos hash.
        return Arrays.hashCode(new int[] {x, y, z});
    }
}
