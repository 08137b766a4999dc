/*
 * Frost-breath goal, usable when the target is more than 4 and less than 15 blocks away and in
 * sight. Until BREATH_EXHALE the bear faces its target while snowflakes are drawn toward its
 * mouth. At that tick it stores the yaw toward the target; then until BREATH_END it swings its
 * look from 28 degrees on one side of that yaw to nearly 28 on the other, spraying the cone. Every
 * fourth tick of the spray harms living non-bear entities in the cone, and every eighth also
 * applies Frostbite.
 */
package com.example.frostbear.entity.goal;

import com.example.frostbear.effect.Frostbite;
import com.example.frostbear.entity.FrostBearEntity;
import com.example.frostbear.entity.FrostBearMove;
import com.example.frostbear.registry.ModParticles;
import com.example.frostbear.registry.ModSounds;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Frost breath: the bear inhales while facing its target, then sweeps a freezing cone
 * from one side of it to the other.
 */
public class FrostBearBreathGoal extends FrostBearAttackGoal {
    /**
     * Reach from the mouth, used both for particles and for hits.
     */
    private static final double RANGE = 9.0;
    /**
     * Half-angle of the cone; an entity counts as inside when its direction is within 32 degrees
     * of the bear's view, a cosine of about 0.848.
     */
    private static final double CONE_COS = Math.cos(Math.toRadians(32.0));
    private static final float SWEEP_DEGREES = 28F;
    private float baseYaw;

    public FrostBearBreathGoal(FrostBearEntity bear) {
        // First use after 160 ticks, then a cooldown of 240 plus up to 119 random ticks.
        super(bear, FrostBearMove.BREATH, 160, 240, 120);
    }

    @Override
    protected boolean canStart(LivingEntity target) {
        double distance = distanceTo(target);
        return distance > 4.0 && distance < 15.0 && bear.hasLineOfSight(target);
    }

    @Override
    protected void onStart(ServerLevel level) {
        bear.playSound(ModSounds.FROST_BEAR_INHALE.get(), 2.0F, 1.0F);
    }

    @Override
    protected boolean lookAtTarget(FrostBearMove move, int tick) {
        // From the exhale on, onTick steers the look itself, so target tracking stops.
        return tick < FrostBearMove.BREATH_EXHALE;
    }

    @Override
    protected void onTick(ServerLevel level, FrostBearMove move, int tick) {
        if (tick < FrostBearMove.BREATH_EXHALE) {
            inhale(level, tick);
            return;
        }
        if (tick == FrostBearMove.BREATH_EXHALE && target != null) {
            double dx = target.getX() - bear.getX();
            double dz = target.getZ() - bear.getZ();
            // Converts the direction to the target into the yaw where 0 faces +z: a target
            // straight along +z gives atan2 90 degrees, minus 90, so 0.
            baseYaw = (float) (Mth.atan2(dz, dx) * (180 / Math.PI)) - 90F;
            bear.playSound(ModSounds.FROST_BEAR_BREATH.get(), 2.0F, 1.0F);
        }
        // The move runs to tick 52; its last ticks have no spray.
        if (tick >= FrostBearMove.BREATH_END) {
            return;
        }

        // Goes from 0 at tick 16 to 0.5 at tick 32 and 31/32 at tick 47.
        float progress = (tick - FrostBearMove.BREATH_EXHALE)
                / (float) (FrostBearMove.BREATH_END - FrostBearMove.BREATH_EXHALE);
        // Maps progress to a swing from -28 degrees through 0 at the midpoint to about +26 at tick
        // 47.
        float swing = (2.0F * progress - 1.0F) * SWEEP_DEGREES;
        float radians = (baseYaw + swing) * Mth.DEG_TO_RAD;
        Vec3 eye = bear.getEyePosition();
        // Aims 8 blocks out along the swept yaw and 1.5 below the eyes, turning at up to 40
        // degrees a tick.
        bear.getLookControl().setLookAt(eye.x - Math.sin(radians) * 8.0, eye.y - 1.5,
                eye.z + Math.cos(radians) * 8.0, 40F, 40F);
        // Between ticks 16 and 47 that gives eight damage ticks (16, 20 up to 44) and four
        // Frostbite ticks (16, 24, 32, 40).
        emitCone(level, tick % 4 == 0, tick % 8 == 0);
    }

    /** Snowflakes drawn toward the mouth while the bear inhales. */
    private void inhale(ServerLevel level, int tick) {
        // Particles only on even ticks.
        if (tick % 2 != 0) {
            return;
        }
        RandomSource random = bear.getRandom();
        Vec3 forward = bear.getViewVector(1.0F).normalize();
        Vec3 mouth = mouth(forward);
        for (int i = 0; i < 4; i++) {
            Vec3 start = mouth.add(forward.scale(3.0 + random.nextDouble() * 3.0))
                    .add((random.nextDouble() - 0.5) * 3.0,
                            (random.nextDouble() - 0.5) * 2.0,
                            (random.nextDouble() - 0.5) * 3.0);
            Vec3 move = mouth.subtract(start).normalize();
            // With a count of 0 the server sends one particle moving along the given vector at
            // speed 0.35, so each flake drifts toward the mouth.
            level.sendParticles(ParticleTypes.SNOWFLAKE, start.x, start.y, start.z, 0,
                    move.x, move.y, move.z, 0.35);
        }
    }

    private Vec3 mouth(Vec3 forward) {
        // A point 1.8 blocks ahead of the eyes and 0.4 below them.
        return bear.getEyePosition().add(forward.scale(1.8)).add(0, -0.4, 0);
    }

    /**
     * Sprays the cone's particles and, on damage ticks, freezes living entities inside the
     * cone that the bear can see.
     */
    private void emitCone(ServerLevel level, boolean damageTick, boolean frostbiteTick) {
        RandomSource random = bear.getRandom();
        // The cone follows the bear's current view, not baseYaw directly.
        Vec3 forward = bear.getViewVector(1.0F).normalize();
        Vec3 mouth = mouth(forward);
        for (int i = 0; i < 6; i++) {
            double distance = 1.0 + random.nextDouble() * RANGE;
            // The scatter grows with distance: at 5 blocks each axis varies by up to 0.45.
            double spread = distance * 0.18;
            double x = mouth.x + forward.x * distance + (random.nextDouble() - 0.5) * spread;
            double y = mouth.y + forward.y * distance + (random.nextDouble() - 0.5) * spread;
            double z = mouth.z + forward.z * distance + (random.nextDouble() - 0.5) * spread;
            // Custom mist for the body of the cone, plus vanilla snowflakes.
            level.sendParticles(ModParticles.FROST_BREATH.get(), x, y, z, 1,
                    forward.x * 0.2, forward.y * 0.2, forward.z * 0.2, 0.05);
            level.sendParticles(ParticleTypes.SNOWFLAKE, x, y, z, 1, 0, 0, 0, 0.01);
        }
        if (!damageTick) {
            return;
        }
        // A box around the bear narrows the search; the exact reach is measured from the mouth
        // below.
        List<LivingEntity> candidates = level.getEntitiesOfClass(LivingEntity.class,
                bear.getBoundingBox().inflate(RANGE),
                e -> e != bear && !(e instanceof FrostBearEntity) && e.isAlive());
        for (LivingEntity candidate : candidates) {
            Vec3 to = candidate.getEyePosition().subtract(mouth);
            if (to.length() > RANGE) {
                continue;
            }
            Vec3 direction = to.normalize();
            // Skips entities outside the 32-degree cone or not visible to the bear.
            if (forward.dot(direction) < CONE_COS || !bear.hasLineOfSight(candidate)) {
                continue;
            }
            candidate.hurtServer(level, bear.damageSources().freeze(), 2.0F);
            if (frostbiteTick) {
                Frostbite.apply(candidate, 1, bear);
            }
            // A small shove along the breath, with syncVelocity set so the new motion is sent.
            candidate.push(forward.x * 0.1, 0.02, forward.z * 0.1);
            candidate.syncVelocity = true;
        }
    }
}
