/*
 * Checks that a polar bear carrying both Slowness and Weakness becomes a Frost Bear within one
 * server tick, while a bear with only Slowness stays. After the tick it expects the first bear
 * removed, exactly one Frost Bear at that bear's x and z, and one Frost Bear roar sound at its x.
 */
package com.example.frostbear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.frostbear.entity.FrostBearEntity;
import com.example.frostbear.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.polarbear.PolarBear;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;

/** The mod's mixin on Mob: Slowness and Weakness together turn a polar bear into a Frost Bear. */
class PolarBearConversionTest {
    @Test
    void bothEffectsConvertAndOneDoesNot() {
        ModLoader.load(Dist.CLIENT);
        MinecraftServer server = new MinecraftServer(null, chunk -> { }, 0L);
        ServerLevel level = server.overworld();
        // Lays a 24 by 8 stone floor at y 63 for bears standing at y 64. Spawning at x 2 and x 18
        // puts the bears at 2.5 and 18.5, which is 16 blocks apart.
        for (int x = 0; x < 24; x++)
            for (int z = 0; z < 8; z++) level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), Block.UPDATE_KNOWN_SHAPE);
        PolarBear both = bear(level, 2, MobEffects.SLOWNESS, MobEffects.WEAKNESS);
        PolarBear one = bear(level, 18, MobEffects.SLOWNESS);
        // A single tick must be enough for the conversion, the removal and the roar.
        server.tickServer();

        assertTrue(both.isRemoved());
        var frostBears = level.getEntities().stream().filter(e -> e instanceof FrostBearEntity).toList();
        assertEquals(1, frostBears.size());
        // The new bear must take the converted bear's place, and the roar must sound at that same
        // spot.
        assertEquals(both.getX(), frostBears.get(0).getX());
        assertEquals(both.getZ(), frostBears.get(0).getZ());
        var roars = level.sounds.stream().filter(s -> s.sound() == ModSounds.FROST_BEAR_ROAR.get()).toList();
        assertEquals(1, roars.size());
        assertEquals(both.getX(), roars.get(0).x());
        assertFalse(one.isRemoved());
    }

    /**
     * Places a polar bear at the block centre (x+0.5, 64, 4.5) and adds it to the level before
     * applying each effect for 200 ticks.
     */
    @SafeVarargs
    private static PolarBear bear(ServerLevel level, double x, Holder<MobEffect>... effects) {
        PolarBear bear = EntityType.POLAR_BEAR.create(level, EntitySpawnReason.COMMAND);
        bear.snapTo(x + 0.5, 64, 4.5, 0.0F, 0.0F);
        level.addFreshEntity(bear);
        // Amplifier 0 is the lowest effect level, so level one of each effect is enough to trigger
        // the conversion.
        for (Holder<MobEffect> effect : effects) bear.addEffect(new MobEffectInstance(effect, 200, 0));
        return bear;
    }
}
