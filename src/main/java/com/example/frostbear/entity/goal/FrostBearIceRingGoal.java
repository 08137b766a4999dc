/*
 * Performs an enraged close-range attack. Before `RING_BURST` it draws rotating frost markers on
 * two circles around the bear. On the burst tick it spawns an inner ring of 10 spikes and an outer
 * ring of 14. The centre is read from the bear's position each tick, so the rings appear where the
 * bear stands at the burst.
 */
package com.example.frostbear.entity.goal;

import com.example.frostbear.entity.FrostBearEntity;
import com.example.frostbear.entity.FrostBearMove;
import com.example.frostbear.entity.IceSpikeEntity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Enraged attack: two rings of ice spikes burst up around the bear.  It is
 * telegraphed by rising frost on both radii before the spikes appear.
 */
public class FrostBearIceRingGoal extends FrostBearAttackGoal {

    private static final double INNER = 2.8;
    private static final double OUTER = 4.6;

    public FrostBearIceRingGoal(FrostBearEntity bear) {
        super(bear, FrostBearMove.ICE_RING, 60, 180, 80);
    }

    @Override
    protected boolean canStart(LivingEntity target) {
        // Requires enrage, ground contact and a target within 5.5 blocks.
        return bear.isEnraged() && bear.onGround() && distanceTo(target) <= 5.5;
    }

    @Override
    protected void onStart(ServerLevel level) {
        level.playSound(null, bear.getX(), bear.getY(), bear.getZ(),
                SoundEvents.AMETHYST_BLOCK_RESONATE, SoundSource.HOSTILE, 2.0F, 0.5F);
    }

    @Override
    protected void onTick(ServerLevel level, FrostBearMove move, int tick) {
        Vec3 c = bear.position();
        if (tick < FrostBearMove.RING_BURST) {
            // Telegraph: frost rises around both radii.
            if (tick % 3 == 0) {
                // Even indices go to the inner radius and odd indices to the outer, so each circle
                // gets 10 markers. The `tick * 0.1` term rotates the pattern between bursts.
                for (int i = 0; i < 20; i++) {
                    double a = Math.PI * 2 * i / 20 + tick * 0.1;
                    double r = (i % 2 == 0) ? INNER : OUTER;
                    // A count of 0 makes the offset arguments a direction, so each flake rises
                    // straight up at speed 0.08 instead of scattering.
                    level.sendParticles(ParticleTypes.SNOWFLAKE,
                            c.x + Math.cos(a) * r, c.y + 0.1, c.z + Math.sin(a) * r,
                            0, 0, 1, 0, 0.08);
                }
            }
            return;
        }
        // Ticks after the burst fall through and do nothing.
        if (tick == FrostBearMove.RING_BURST) {
            IceSpikeEntity.spawnRing(level, c, INNER, 10, 0, bear);
            IceSpikeEntity.spawnRing(level, c, OUTER, 14, 5, bear);
            level.playSound(null, c.x, c.y, c.z, SoundEvents.GLASS_BREAK, SoundSource.HOSTILE, 2.0F, 0.7F);
        }
    }
}
