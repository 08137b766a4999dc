// Stand-in for Minecraft's PathNavigation: finds a walkable path over the blocks and follows it.
package net.minecraft.world.entity.ai.navigation;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;

import org.jspecify.annotations.Nullable;

public class PathNavigation {
    private static final int[][] STEPS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
    private static final int MAX_NODES = 4000;
    private final Mob mob;
    private final Level level;
    private @Nullable Path path;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /**
     * A path of steps at most one block up, and at most three down, that ends next to the target,
     * or within accuracy blocks of it; null when none within follow range reaches it.
     */
    public @Nullable Path createPath(Entity target, int accuracy) { return createPath(target.blockPosition(), accuracy); }

    public @Nullable Path createPath(BlockPos goal, int accuracy) {
        int reach = Math.max(1, accuracy);
        BlockPos start = standingPos(mob.blockPosition());
        int range = (int) mob.getAttributeValue(Attributes.FOLLOW_RANGE) + 8;
        Map<BlockPos, BlockPos> cameFrom = new HashMap<>();
        ArrayDeque<BlockPos> open = new ArrayDeque<>();
        cameFrom.put(start, start);
        open.add(start);
        // This stub searches breadth first, so it finds a path of the fewest steps and stops after
        // 4000 positions; Minecraft uses an A* search that weighs node costs, so its paths can
        // differ.
        while (!open.isEmpty() && cameFrom.size() < MAX_NODES) {
            BlockPos node = open.poll();
            if (Math.abs(node.getX() - goal.getX()) <= reach && Math.abs(node.getZ() - goal.getZ()) <= reach
                    && Math.abs(node.getY() - goal.getY()) <= reach) {
                List<BlockPos> nodes = new ArrayList<>();
                for (BlockPos at = node; !at.equals(start); at = cameFrom.get(at)) nodes.add(at);
                Collections.reverse(nodes);
                return new Path(nodes);
            }
            for (int[] step : STEPS) {
                for (int dy = 1; dy >= -3; dy--) {
                    BlockPos next = node.offset(step[0], dy, step[1]);
                    if (Math.abs(next.getX() - start.getX()) > range || Math.abs(next.getZ() - start.getZ()) > range) break;
                    if (dy == 1 && !isOpen(node.above(2))) continue;
                    if (dy < 0 && !isOpen(next.above(-dy))) break;
                    // Here only solid footing and free headroom count; Minecraft also weighs
                    // blocks such as fences, doors, water and damaging blocks.
                    if (canStand(next)) {
                        if (cameFrom.putIfAbsent(next, node) == null) open.add(next);
                        break;
                    }
                    if (dy <= 0 && !isOpen(next)) break;
                }
            }
        }
        return null;
    }

    private BlockPos standingPos(BlockPos pos) { return !canStand(pos) && canStand(pos.below()) ? pos.below() : pos; }
    private boolean isOpen(BlockPos pos) { return !level.getBlockState(pos).blocksMotion(); }

    /** Solid ground below, and room for the mob's height. */
    private boolean canStand(BlockPos pos) {
        if (!level.getBlockState(pos.below()).blocksMotion() || level.getBlockState(pos).liquid()) return false;
        for (int i = 0; i < Math.max(1, Mth.floor(mob.getBbHeight() + 0.99)); i++) {
            if (!isOpen(pos.above(i))) return false;
        }
        return true;
    }

    public boolean moveTo(Entity target, double speedModifier) {
        Path found = createPath(target, 1);
        this.path = found;
        this.speedModifier = speedModifier;
        return found != null;
    }

    public boolean moveTo(double x, double y, double z, double speedModifier) {
        Path found = createPath(BlockPos.containing(x, y, z), 1);
        this.path = found;
        this.speedModifier = speedModifier;
        return found != null;
    }

    public boolean isDone() { return path == null || path.isDone(); }
    public void stop() { path = null; }

    /** Steers toward the next node and moves on once the mob stands over it. */
    public void tick() {
        if (isDone()) return;
        BlockPos next = path.getNextNodePos();
        double dx = next.getX() + 0.5 - mob.getX();
        double dz = next.getZ() + 0.5 - mob.getZ();
        // Minecraft also drops a path when the mob makes no progress for a while; this stub keeps
        // steering until stop or a new path.
        if (dx * dx + dz * dz < 0.25 && Math.abs(next.getY() - mob.getY()) < 1.0) {
            path.advance();
            if (isDone()) return;
            next = path.getNextNodePos();
        }
        mob.getMoveControl().setWantedPosition(next.getX() + 0.5, next.getY(), next.getZ() + 0.5, speedModifier);
    }
}
