// Stand-in for Minecraft's GameTestHelper: a test's place in the level, its checks and its end.
package net.minecraft.gametest.framework;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class GameTestHelper {
    private final ServerLevel level;
    private final BlockPos origin;
    private final List<long[]> delays = new ArrayList<>();
    private final List<Runnable> delayed = new ArrayList<>();
    private Runnable successCondition;
    private boolean succeeded;
    /** Why the success check last failed, to report on a timeout. */
    GameTestAssertException lastFailure;
    private long tick;

    /** The test's corner; positions the test gives are relative to it. */
    public GameTestHelper(ServerLevel level, BlockPos origin) {
        this.level = level;
        this.origin = origin;
    }

    public ServerLevel getLevel() { return level; }
    public BlockPos absolutePos(BlockPos relative) { return origin.offset(relative.getX(), relative.getY(), relative.getZ()); }
    public Vec3 absoluteVec(Vec3 relative) { return relative.add(origin.getX(), origin.getY(), origin.getZ()); }
    public BlockState getBlockState(BlockPos relative) { return level.getBlockState(absolutePos(relative)); }
    public void setBlock(BlockPos relative, Block block) { setBlock(relative, block.defaultBlockState()); }
    public void setBlock(BlockPos relative, BlockState state) { level.setBlock(absolutePos(relative), state, Block.UPDATE_ALL); }

    public <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.create(level, EntitySpawnReason.COMMAND);
        Vec3 at = absoluteVec(new Vec3(x, y, z));
        entity.snapTo(at.x, at.y, at.z, 0.0F, 0.0F);
        level.addFreshEntity(entity);
        return entity;
    }

    /** A player standing in the test, in the given game mode. */
    public ServerPlayer makeMockPlayer(GameType gameMode) {
        ServerPlayer player = new ServerPlayer(level);
        player.setGameMode(gameMode);
        Vec3 at = absoluteVec(new Vec3(1.5, 1, 1.5));
        player.snapTo(at.x, at.y, at.z, 0.0F, 0.0F);
        level.addFreshEntity(player);
        return player;
    }

    public void assertTrue(boolean condition, String message) {
        if (!condition) fail(message);
    }

    public void fail(String message) { throw new GameTestAssertException(message); }
    public void succeed() { succeeded = true; }

    /** Succeeds on the first tick the check passes. */
    public void succeedWhen(Runnable check) { successCondition = check; }

    public void runAfterDelay(long ticks, Runnable task) {
        delays.add(new long[] {tick + ticks});
        delayed.add(task);
    }

    /** One tick of the test after the level ticked: due tasks, then the success check. */
    void tick() {
        tick++;
        for (int i = 0; i < delayed.size(); i++) {
            if (delays.get(i)[0] <= tick) {
                delays.remove(i);
                delayed.remove(i--).run();
            }
        }
        if (successCondition != null && !succeeded) {
            try {
                successCondition.run();
                succeeded = true;
            } catch (GameTestAssertException notYet) {
                lastFailure = notYet;
            }
        }
    }

    boolean isSucceeded() { return succeeded; }
}
