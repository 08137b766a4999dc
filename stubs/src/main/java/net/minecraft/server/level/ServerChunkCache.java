// Stand-in for Minecraft's ServerChunkCache: the loaded chunks; loading one generates it and posts ChunkEvent.Load.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.Consumer;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;

public class ServerChunkCache {
    private final ServerLevel level;
    private final Consumer<LevelChunk> generator;
    /**
     * Chunks are never unloaded here, unlike the real cache, so each position is generated and
     * announced with ChunkEvent.Load once.
     */
    private final Map<Long, LevelChunk> loaded = new HashMap<>();

    public ServerChunkCache(ServerLevel level, Consumer<LevelChunk> generator) {
        this.level = level;
        this.generator = generator;
    }

    public boolean hasChunk(int x, int z) { return loaded.containsKey(new ChunkPos(x, z).pack()); }

    public LevelChunk getChunk(int x, int z) {
        ChunkPos pos = new ChunkPos(x, z);
        LevelChunk chunk = loaded.get(pos.pack());
        if (chunk == null) {
            chunk = new LevelChunk(level, pos);
            generator.accept(chunk);
            loaded.put(pos.pack(), chunk);
            NeoForge.EVENT_BUS.post(new ChunkEvent.Load(level, chunk));
        }
        return chunk;
    }
}
