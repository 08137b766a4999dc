// Stand-in for Minecraft's net.minecraft.world.level.ChunkPos: a 16 by 16 column's position.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
    public long pack() { return (x & 0xFFFFFFFFL) | (z & 0xFFFFFFFFL) << 32; }
    public int getMinBlockX() { return x << 4; }
    public int getMinBlockZ() { return z << 4; }
}
