// Stand-in for Minecraft's FlowingFluid: a fluid whose source stands as its block.
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;

public class FlowingFluid {
    private final Supplier<Block> block;
    public FlowingFluid(Supplier<Block> block) { this.block = block; }
    /**
     * The falling flag is ignored here, unlike Minecraft, whose source state carries it.
     */
    public FluidState getSource(boolean falling) { return new FluidState(block); }
}
