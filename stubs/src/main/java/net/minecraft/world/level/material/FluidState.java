// Stand-in for Minecraft's FluidState: the fluid in a block space, and the block it stands as on its own.
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;

public record FluidState(Supplier<Block> block) {
    /** No fluid: a block that holds none leaves air behind. */
    public static final FluidState EMPTY = new FluidState(() -> Blocks.AIR);

    public BlockState createLegacyBlock() { return block.get().defaultBlockState(); }
}
