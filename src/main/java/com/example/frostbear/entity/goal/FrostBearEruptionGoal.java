/*
 * Performs a slam that faces the target until impact. On the impact tick it sends an ice-spike
 * wave from the bear's feet toward the target, smashes the blocks around the bear, and plays snow,
 * poof and step effects. Every other tick does nothing beyond the optional facing.
 */
package com.example.frostbear.entity.goal;

import com.example.frostbear.entity.FrostBearEntity;
import com.example.frostbear.entity.FrostBearMove;
import com.example.frostbear.entity.IceSpikeEntity;
import com.example.frostbear.registry.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Slam that sends a wave of ice spikes toward the target.
 */
public class FrostBearEruptionGoal extends FrostBearAttackGoal {

    public FrostBearEruptionGoal(FrostBearEntity bear) {
        super(bear, FrostBearMove.SLAM, 120, 220, 160);
    }

    @Override
    protected boolean canStart(LivingEntity target) {
        double d = distanceTo(target);
        // Only starts on the ground, at a distance strictly between 3 and 18.
        return bear.onGround() && d > 3.0 && d < 18.0;
    }

    @Override
    protected void onStart(ServerLevel level) {
        bear.playSound(ModSounds.FROST_BEAR_ROAR.get(), 2.2F, 0.7F);
    }

    @Override
    protected boolean lookAtTarget(FrostBearMove move, int tick) {
        return tick < FrostBearMove.SLAM_IMPACT; // tracking snaps off at the instant of impact
    }

    @Override
    protected void onTick(ServerLevel level, FrostBearMove move, int tick) {
        // t16: the slam lands.
        if (tick != FrostBearMove.SLAM_IMPACT || target == null) return;

        // The vector is not normalized and keeps the height difference. It is passed to the wave
        // unchanged.
        Vec3 dir = target.position().subtract(bear.position());
        // Wave of spikes aimed at the target.
        IceSpikeEntity.spawnWave(level, bear.getX(), bear.getY(), bear.getZ(), dir, 6, bear);
        // The surrounding blocks are smashed after the wave is spawned, on the same impact tick.
        bear.smashAround(level, 2);

        level.sendParticles(ParticleTypes.SNOWFLAKE, bear.getX(), bear.getY() + 0.35,
                bear.getZ(), 42, 1.5, 0.25, 1.5, 0.12);
        level.sendParticles(ParticleTypes.POOF, bear.getX(), bear.getY() + 0.2, bear.getZ(),
                18, 1.1, 0.12, 1.1, 0.04);
        bear.playSound(ModSounds.FROST_BEAR_STEP.get(), 2.0F, 0.7F);
    }
}
