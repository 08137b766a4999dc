package com.example.frostbear.entity.goal;

import com.example.frostbear.entity.FrostBearEntity;
import com.example.frostbear.entity.FrostBearMove;
import com.example.frostbear.entity.IceSpikeEntity;
import com.example.frostbear.registry.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

/**
 * Plants a cluster of ice spikes on the target's position.  Used against
 * targets the bear cannot reach on foot when the leap cannot answer them.
 */
public class FrostBearSpikeColumnGoal extends FrostBearAttackGoal {

    private static final int WARNING_TICKS = 12;

    private final FrostBearLeapGoal leap;

    public FrostBearSpikeColumnGoal(FrostBearEntity bear, FrostBearLeapGoal leap) {
        // This shares the SLAM move with the eruption, so both goals' timings apply to the same
        // animation.
        super(bear, FrostBearMove.SLAM, 0, 100, 40);
        this.leap = leap;
    }

    @Override
    protected boolean canStart(LivingEntity target) {
        // Only for unreachable targets that the leap cannot answer.
        return bear.isTargetUnreachable() && !leap.canAnswer(target);
    }

    @Override
    protected void onStart(ServerLevel level) {
        bear.playSound(ModSounds.FROST_BEAR_ROAR.get(), 2.0F, 0.85F);
    }

    @Override
    protected void onTick(ServerLevel level, FrostBearMove move, int tick) {
        if (tick != FrostBearMove.SLAM_IMPACT || target == null) return;

        double x = target.getX();
        double y = target.getY();
        double z = target.getZ();
        // The main spike lands on the target's exact feet position on tick 16.
        IceSpikeEntity.spawnSpike(level, x, y, z, 3, WARNING_TICKS, bear);
        // A couple of offset stragglers so standing still is not an option.
        for (int i = 0; i < 2; i++) {
            // Each straggler lands at a random angle, 1.6 blocks out; the ground is searched again
            // because that spot may sit at a different height.
            double a = bear.getRandom().nextDouble() * Math.PI * 2;
            double sx = x + Math.cos(a) * 1.6;
            double sz = z + Math.sin(a) * 1.6;
            double gy = IceSpikeEntity.findGround(level, sx, y, sz);
            IceSpikeEntity.spawnSpike(level, sx, gy, sz, 2, 18, bear);
        }

        bear.smashAround(level, 2); // softens terrain too
        // Clearing the flag lets the path checks run again after the strike.
        bear.clearUnreachable();

        level.sendParticles(ParticleTypes.POOF, bear.getX(), bear.getY() + 0.2,
                bear.getZ(), 18, 1.1, 0.12, 1.1, 0.04);
        bear.playSound(ModSounds.FROST_BEAR_STEP.get(), 2.0F, 0.6F);
    }
}
