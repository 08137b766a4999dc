// Stand-in for Minecraft's ChunkAccess: a chunk with its structure starts.
package net.minecraft.world.level.chunk;

import java.util.*;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.*;

import org.jspecify.annotations.Nullable;

public abstract class ChunkAccess {
    private final ChunkPos pos;
    private final Map<Structure, StructureStart> starts = new HashMap<>();
    protected ChunkAccess(ChunkPos pos) { this.pos = pos; }
    public ChunkPos getPos() { return pos; }
    public @Nullable StructureStart getStartForStructure(Structure structure) { return starts.get(structure); }
    /**
     * Only stores the start here; Minecraft also marks the chunk as unsaved.
     */
    public void setStartForStructure(Structure structure, StructureStart start) { starts.put(structure, start); }
}
