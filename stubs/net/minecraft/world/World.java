// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.world;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class World {
    private static final BlockState AIR = new Block("minecraft:air").func_176223_P();
    public final boolean field_72995_K;
    public long gameTime;
    public final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final MinecraftServer server;
    private final Scoreboard scoreboard;

    /** A server's world, or with no server a client's (isRemote). */
    public World(MinecraftServer server, Scoreboard scoreboard) {
        this.server = server;
        this.scoreboard = scoreboard;
        field_72995_K = server == null;
    }

    public boolean func_201670_d() {
        return field_72995_K;
    }

    public long func_82737_E() {
        return gameTime;
    }

    public MinecraftServer func_73046_m() {
        return server;
    }

    public Scoreboard func_96441_U() {
        return scoreboard;
    }

    /** Posts EntityJoinWorldEvent; a cancelled join keeps the entity out. */
    public boolean func_217376_c(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
        return entities.add(entity);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, Predicate<? super T> filter) {
        return entities.stream().filter(entity -> type.isInstance(entity) && entity.func_174813_aQ().intersects(box) && filter.test((T) entity))
                .map(entity -> (T) entity).collect(Collectors.toList());
    }

    public <T extends Entity> List<T> func_217357_a(Class<? extends T> type, AxisAlignedBB box) {
        return func_175647_a(type, box, entity -> true);
    }

    public List<Entity> func_175674_a(Entity except, AxisAlignedBB box, Predicate<? super Entity> filter) {
        return func_175647_a(Entity.class, box, entity -> entity != except && filter.test(entity));
    }

    public BlockState func_180495_p(BlockPos pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    /**
     * Always stores and returns true, with no build-height check and no neighbour or client
     * updates, unlike Minecraft's setBlockState.
     */
    public boolean func_175656_a(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    /** BLOCK at the nearest point where the segment enters a block that was set, else MISS at its end. */
    public RayTraceResult func_217299_a(RayTraceContext context) {
        Vector3d hit = null;
        for (BlockPos pos : blocks.keySet()) {
            // Each set block counts as a full cube, even one set to air, and the context's modes
            // go unused, unlike Minecraft, which traces each block's own shape.
            Optional<Vector3d> entry = new AxisAlignedBB(pos.x, pos.y, pos.z, pos.x + 1, pos.y + 1, pos.z + 1).func_216365_b(context.start, context.end);
            if (entry.isPresent() && (hit == null || context.start.func_72438_d(entry.get()) < context.start.func_72438_d(hit))) hit = entry.get();
        }
        return hit == null ? new RayTraceResult(RayTraceResult.Type.MISS, context.end) : new RayTraceResult(RayTraceResult.Type.BLOCK, hit);
    }
}
