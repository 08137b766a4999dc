/*
 * Leaves ground hints around an igloo center at fixed column offsets: four patch spots and six
 * track spots. decorate walks both offset tables and hands each column to mark, which skips
 * columns in unloaded chunks and reads the top block. Patch spots turn snow-covered dirt, or bare
 * dirt, into packed ice. Track spots only clear a snow layer that sits on dirt, leaving the dirt
 * bare.
 */
package com.example.frostbear.registry;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/** Adds simple vanilla-block hints around an igloo. */
public final class IglooClues {
    /**
     * Each pair is an {x, z} offset from the center, one in each quadrant about nine blocks away
     * diagonally.
     */
    private static final int[][] PATCHES = {{-7, -6}, {7, 6}, {-6, 7}, {6, -7}};
    /**
     * Two mirrored rows of three {x, z} offsets, west of the center with positive z and east with
     * negative z.
     */
    private static final int[][] TRACKS = {{-9, 3}, {-7, 2}, {-5, 3}, {5, -3}, {7, -2}, {9, -3}};

    private IglooClues() {
    }

    public static void decorate(ServerLevel world, int centerX, int centerZ) {
        for (int[] offset : PATCHES) {
            mark(world, centerX + offset[0], centerZ + offset[1], true);
        }
        for (int[] offset : TRACKS) {
            mark(world, centerX + offset[0], centerZ + offset[1], false);
        }
    }

    private static void mark(ServerLevel world, int x, int z, boolean icy) {
        // x >> 4 turns a block coordinate into a chunk coordinate, so x = -7 gives chunk -1;
        // unloaded columns are skipped rather than edited.
        if (!world.getChunkSource().hasChunk(x >> 4, z >> 4)) {
            return;
        }
        // The WORLD_SURFACE height is the first free y above the column, so subtracting one lands
        // on the topmost block itself.
        BlockPos top = new BlockPos(x, world.getHeight(Heightmap.Types.WORLD_SURFACE, x, z) - 1, z);
        BlockState surface = world.getBlockState(top);
        // A snow layer is removed only when dirt lies under it; only patch spots then turn that
        // dirt into packed ice.
        if (surface.is(Blocks.SNOW)) {
            BlockState below = world.getBlockState(top.below());
            if (below.is(BlockTags.DIRT)) {
                world.setBlock(top, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                if (icy) {
                    world.setBlock(top.below(), Blocks.PACKED_ICE.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        } else if (icy && surface.is(BlockTags.DIRT)) {
            world.setBlock(top, Blocks.PACKED_ICE.defaultBlockState(), Block.UPDATE_ALL);
        }
    }
}
