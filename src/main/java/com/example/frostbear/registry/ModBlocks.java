package com.example.frostbear.registry;

import com.example.frostbear.FrostBear;
import com.example.frostbear.block.FrozenHeartTrophyBlock;
import com.example.frostbear.platform.RegEntry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

/** Shared platform-registered blocks. */
public final class ModBlocks {
    private ModBlocks() {}

    /**
     * Light level 4 in every state; DESTROY makes pistons break the block instead of pushing it.
     * The trophy item takes its block from this entry, so it must be registered first.
     */
    public static final RegEntry<Block, FrozenHeartTrophyBlock> FROZEN_HEART_TROPHY = FrostBear.platform().register(BuiltInRegistries.BLOCK, "frozen_heart_trophy",
            key -> new FrozenHeartTrophyBlock(BlockBehaviour.Properties.of().setId(key)
                    .mapColor(MapColor.ICE)
                    .strength(0.5F)
                    .sound(SoundType.AMETHYST)
                    .lightLevel(state -> 4)
                    .noOcclusion()
                    .pushReaction(PushReaction.DESTROY)));

    public static void init() {
        FrostBear.LOGGER.info("[FrostBear] Registering blocks");
    }
}
