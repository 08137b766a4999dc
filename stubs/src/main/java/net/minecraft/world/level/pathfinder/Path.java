// Stand-in for Minecraft's Path: the block positions to walk through, in order.
package net.minecraft.world.level.pathfinder;

import java.util.List;

import net.minecraft.core.BlockPos;

public class Path {
    private final List<BlockPos> nodes;
    private int nextNodeIndex;
    public Path(List<BlockPos> nodes) { this.nodes = nodes; }
    public boolean isDone() { return nextNodeIndex >= nodes.size(); }
    public BlockPos getNextNodePos() { return nodes.get(nextNodeIndex); }
    public void advance() { nextNodeIndex++; }
}
