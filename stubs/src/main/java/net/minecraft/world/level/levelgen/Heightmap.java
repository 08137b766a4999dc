// Stand-in for Minecraft's Heightmap: which blocks count as the surface.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE, MOTION_BLOCKING_NO_LEAVES;

        public boolean isOpaque(BlockState state) {
            // Leaves count as surface for MOTION_BLOCKING_NO_LEAVES here, unlike Minecraft, which
            // skips them.
            return this == WORLD_SURFACE ? !state.isAir() : state.blocksMotion() || state.liquid();
        }
    }
}
