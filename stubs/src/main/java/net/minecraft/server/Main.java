// Stand-in for Minecraft's dedicated server start, net.minecraft.server.Main: a small snowy world in a folder, run for some ticks.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.slf4j.*;

public final class Main {
    private static final Logger LOGGER = LoggerFactory.getLogger("Minecraft");
    /** Chunks loaded around the origin in each direction. */
    public static final int RADIUS = 3;

    private Main() {
    }

    /** Arguments: the world folder, then the ticks to run (200 if left out). */
    public static void main(String[] args) {
        if (args.length < 1) {
            System.err.println("Usage: Main <world folder> [ticks]");
            System.exit(2);
        }
        Path folder = Path.of(args[0]);
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 200;
        ModLoader.load(Dist.DEDICATED_SERVER);
        MinecraftServer server = startWorld(folder);
        for (int i = 0; i < ticks; i++) server.tickServer();
        server.saveAll();
        LOGGER.info("Ran {} ticks with {} entities; saved {} and stopped", ticks, server.overworld().getEntities().size(), folder);
    }

    /** Makes or reopens the world in the folder and loads the chunks around the origin. */
    public static MinecraftServer startWorld(Path folder) {
        LOGGER.info("Starting world in {}", folder);
        MinecraftServer server = new MinecraftServer(folder, Main::generate, 0L);
        ServerLevel level = server.overworld();
        for (int x = -RADIUS; x <= RADIUS; x++)
            for (int z = -RADIUS; z <= RADIUS; z++) level.getChunkSource().getChunk(x, z);
        return server;
    }

    /** Snowy flat ground (bedrock, three dirt, a layer of snow on top); chunk (1, 1) holds an igloo start. */
    static void generate(LevelChunk chunk) {
        int x0 = chunk.getPos().x() << 4;
        int z0 = chunk.getPos().z() << 4;
        BlockState[] column = {Blocks.BEDROCK.defaultBlockState(), Blocks.DIRT.defaultBlockState(), Blocks.DIRT.defaultBlockState(),
                Blocks.DIRT.defaultBlockState(), Blocks.SNOW.defaultBlockState()};
        for (int x = x0; x < x0 + 16; x++)
            for (int z = z0; z < z0 + 16; z++)
                for (int y = 0; y < column.length; y++) chunk.getLevel().setBlock(new BlockPos(x, y, z), column[y], Block.UPDATE_KNOWN_SHAPE);
        if (chunk.getPos().x() == 1 && chunk.getPos().z() == 1) {
            var igloo = chunk.getLevel().registryAccess().lookupOrThrow(Registries.STRUCTURE).getValue(BuiltinStructures.IGLOO);
            chunk.setStartForStructure(igloo, new StructureStart(igloo, new BoundingBox(x0 + 3, 4, z0 + 3, x0 + 9, 8, z0 + 9)));
        }
    }
}
