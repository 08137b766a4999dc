// Stand-in for Minecraft's BlockStateProperties: the block state properties the mod names.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
    public static final BooleanProperty LIT = BooleanProperty.create("lit");
    public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");
    private BlockStateProperties() { }
}
