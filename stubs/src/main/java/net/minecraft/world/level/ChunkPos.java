// Stand-in for Minecraft's ChunkPos: a 16 by 16 column's position.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
    public long pack() { return (x & 0xFFFFFFFFL) | (z & 0xFFFFFFFFL) << 32; }
}
