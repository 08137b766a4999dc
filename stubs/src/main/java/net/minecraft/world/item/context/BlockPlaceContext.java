// Stand-in for Minecraft's BlockPlaceContext: where a block item puts its block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos placePos;

    /**
     * The place position is given here; Minecraft works it out from the hit.
     */
    public BlockPlaceContext(UseOnContext context, BlockPos placePos) {
        super(context.getPlayer(), context.getHand(), context.getHitResult());
        this.placePos = placePos;
    }

    @Override
    public BlockPos getClickedPos() { return placePos; }
}
