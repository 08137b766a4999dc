// Stand-in for Minecraft's Difficulty: the world's difficulty.
package net.minecraft.world;

/**
 * HARD is missing here, unlike the game's enum.
 */
public enum Difficulty {
    PEACEFUL, EASY, NORMAL
}
