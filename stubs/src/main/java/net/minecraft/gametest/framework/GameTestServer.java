// Stand-in for Minecraft's GameTestServer: runs each test on a flat floor at a fresh spot.
package net.minecraft.gametest.framework;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.*;

public class GameTestServer {
    /** Width of the floor each test stands on; its top is at y 0 of the test. */
    public static final int FLOOR = 32;
    private final MinecraftServer server = new MinecraftServer(null, chunk -> { }, 0L);
    private int spots;


    /**
     * Runs the test and ticks until it succeeds, fails or passes its time limit; returns null on
     * success, else why it failed. A body that throws passes its exception on.
     */
    public String run(GameTestInstance test) {
        ServerLevel level = server.overworld();
        BlockPos origin = new BlockPos(spots++ * 100, 64, 0);
        for (int x = 0; x < FLOOR; x++)
            for (int z = 0; z < FLOOR; z++) level.setBlock(origin.offset(x, -1, z), Blocks.STONE.defaultBlockState(), Block.UPDATE_KNOWN_SHAPE);
        for (int cx = origin.getX() >> 4; cx <= origin.getX() + FLOOR >> 4; cx++)
            for (int cz = 0; cz <= FLOOR >> 4; cz++) level.getChunkSource().getChunk(cx, cz);
        GameTestHelper helper = new GameTestHelper(level, origin);
        try {
            // Runs at once on a bare floor; Minecraft first places the structure and waits
            // setupTicks.
            test.run(helper);
            for (int t = 0; t < test.info().maxTicks() && !helper.isSucceeded(); t++) {
                server.tickServer();
                helper.tick();
            }
        } catch (GameTestAssertException e) {
            return e.getMessage();
        } finally {
            level.getEntities().forEach(Entity::discard);
        }
        if (helper.isSucceeded()) return null;
        return helper.lastFailure != null ? helper.lastFailure.getMessage() : "timed out after " + test.info().maxTicks() + " ticks";
    }
}
