package com.example.frostbear.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/**
 * Trophy left by the Frost Bear. It stands on the block below it and can be placed in water,
 * which it then keeps around itself.
 */
public class FrozenHeartTrophyBlock extends Block {
    /**
     * Shared vanilla waterlogged property, so the usual water handling recognises this block.
     */
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    public FrozenHeartTrophyBlock(Properties properties) {
        super(properties);
        // Starts dry; getStateForPlacement alone decides whether a placed trophy holds water.
        registerDefaultState(defaultBlockState().setValue(WATERLOGGED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Must be added here before the constructor sets its default, since setValue throws for a
        // property the state lacks.
        builder.add(WATERLOGGED);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Placed into water, the trophy keeps the water around itself.
        return defaultBlockState().setValue(WATERLOGGED,
                context.getLevel().getBlockState(context.getClickedPos()).is(Blocks.WATER));
    }

    /** While waterlogged the trophy holds a water source, which stays when it is broken. */
    @Override
    protected FluidState getFluidState(BlockState state) {
        // A non-falling source, so breaking a waterlogged trophy leaves a full water block behind.
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Only a block below that blocks motion holds the trophy; air or water below does not.
        return level.getBlockState(pos.below()).blocksMotion();
    }

    /**
     * Losing the block below turns the trophy to air, which the level breaks with its drops.
     */
    @Override
    public BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                  Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        // Only a change below can remove the trophy; updates from other sides keep the state as it
        // is.
        return direction == Direction.DOWN && !canSurvive(state, level, pos)
                ? Blocks.AIR.defaultBlockState() : state;
    }
}
