package com.example.frostbear.entity.goal;

import com.example.frostbear.entity.FrostBearEntity;
import com.example.frostbear.entity.FrostBearMove;
import com.example.frostbear.registry.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * The Frost Bear's gap closer, used while enraged.
 *
 * <p>The bear crouches while marking the target's position, then leaps in an
 * arc onto the spot where the target stood at the end of the crouch and lands
 * with a shockwave that also smashes the surrounding blocks.  It is used at
 * range, and at shorter range when the bear cannot reach the target on foot.
 * During the arc the landing spot stays marked so the player can see where to
 * move.
 */
public class FrostBearLeapGoal extends FrostBearAttackGoal {

    private static final int FLIGHT_TICKS = 22;
    private static final double MIN_RANGE = 9.0;
    private static final double MAX_RANGE = 24.0;
    private static final double LAND_RADIUS = 3.5;
    private static final float LAND_DAMAGE = 10.0F;

    private Vec3 start = Vec3.ZERO;
    private Vec3 landing = Vec3.ZERO;
    private int flight;
    /** Move tick at landing, or -1 while airborne. */
    private int landedAt = -1;

    public FrostBearLeapGoal(FrostBearEntity bear) {
        // Zero is passed where the other attacks pass a positive first value.
        super(bear, FrostBearMove.LEAP_CROUCH, 0, 160, 60);
    }

    @Override
    protected boolean canStart(LivingEntity target) {
        // Pounce at range; inside MIN_RANGE only when the target cannot be
        // reached on foot.
        double d = distanceTo(target);
        // Enrage is required. Targets from 9 to 24 blocks are always eligible; closer targets only
        // when they cannot be reached on foot.
        return bear.isEnraged() && bear.onGround() && d <= MAX_RANGE
                && (d >= MIN_RANGE || bear.isTargetUnreachable());
    }

    /**
     * Whether the leap is ready and could answer the given target, without
     * the ground and minimum-range checks of {@link #canStart}.
     */
    public boolean canAnswer(LivingEntity target) {
        return isReady() && bear.isEnraged() && distanceTo(target) <= MAX_RANGE;
    }

    @Override
    protected boolean ownsMove(FrostBearMove cur) {
        return cur == FrostBearMove.LEAP_CROUCH || cur == FrostBearMove.LEAP;
    }

    @Override
    protected boolean lookAtTarget(FrostBearMove move, int tick) {
        return move == FrostBearMove.LEAP_CROUCH;
    }

    @Override
    protected void onStart(ServerLevel level) {
        // This resets the landed marker; without it the next leap would see the old landing tick
        // and skip its flight.
        landedAt = -1;
        bear.playSound(SoundEvents.POLAR_BEAR_WARNING, 2.2F, 0.5F);
    }

    @Override
    protected void onTick(ServerLevel level, FrostBearMove move, int tick) {
        if (move == FrostBearMove.LEAP_CROUCH) {
            windUp(level, tick);
        } else if (landedAt >= 0) {
            // After touching down the bear holds still for 12 ticks before the move ends.
            if (tick - landedAt >= FrostBearMove.LEAP_LAND_RECOVERY) bear.endMove(); // short recovery after landing
        } else {
            flight(level, tick);
        }
    }

    private void windUp(ServerLevel level, int tick) {
        if (target == null) return;
        if (tick % 2 == 0) markLanding(level, target.position());
        // The landing point is fixed on the last crouch tick; the target moving later does not
        // change it.
        if (tick == FrostBearMove.LEAP_CROUCH.duration - 1) {
            start = bear.position();
            landing = target.position();
            flight = 0;
            float yaw = (float) (Mth.atan2(landing.z - start.z, landing.x - start.x)
                    * 57.29577951308232) - 90.0F;
            bear.setYRot(yaw);
            bear.yBodyRot = yaw;
            bear.startMove(FrostBearMove.LEAP);
            bear.playSound(ModSounds.FROST_BEAR_CHARGE.get(), 2.4F, 0.6F);
        }
    }

    private void flight(ServerLevel level, int tick) {
        flight++;
        if (flight % 2 == 0) markLanding(level, landing);

        // Drive the arc directly: each tick, move toward the point on the parabola.
        double p = Math.min(1.0, flight / (double) FLIGHT_TICKS);
        // The arc peaks 4 blocks above the higher of the start and landing points.
        double height = 4.0 + Math.max(0.0, landing.y - start.y);
        // 4p(1-p) is 0 at both ends and 1 at p=0.5. Example: for a flat leap at flight tick 11 of
        // 22, p=0.5 and the bear is 4 blocks up, halfway across.
        Vec3 pos = start.lerp(landing, p).add(0, height * 4.0 * p * (1.0 - p), 0);
        // Velocity is set to the exact gap to the next arc point, so normal movement carries the
        // bear along the parabola.
        bear.setDeltaMovement(pos.subtract(bear.position()));
        bear.syncVelocity = true; // send the new velocity to clients

        // Landing comes after the full flight once the bear is on ground, or at most 8 ticks later
        // if it is held up.
        boolean reachedPoint = flight >= FLIGHT_TICKS && (bear.onGround() || flight >= FLIGHT_TICKS + 8);
        // Touching ground past the halfway point ends the flight early, for example when the arc
        // hits a ledge.
        boolean touchedDown = flight > FLIGHT_TICKS / 2 && bear.onGround();
        // This caps the flight so the 12-tick recovery still fits inside the LEAP move's duration.
        boolean ranOutOfTime = tick >= FrostBearMove.LEAP.duration - FrostBearMove.LEAP_LAND_RECOVERY - 1;
        if (reachedPoint || touchedDown || ranOutOfTime) land(level, tick);
    }

    private void land(ServerLevel level, int tick) {
        landedAt = tick;
        Vec3 vel = bear.getDeltaMovement();
        // Horizontal motion stops dead; only downward vertical speed is kept so the bear still
        // settles.
        bear.setDeltaMovement(0, Math.min(0, vel.y), 0);

        // Shockwave, and the blocks around the bear give way.
        bear.shockwave(level, bear.position(), LAND_RADIUS, LAND_DAMAGE, 2);
        bear.smashAround(level, 2);
        // The bear has proven it can reach the player; let path checks resume.
        bear.clearUnreachable();
    }

    private void markLanding(ServerLevel level, Vec3 at) {
        for (int i = 0; i < 16; i++) {
            double a = Math.PI * 2 * i / 16;
            level.sendParticles(ParticleTypes.SNOWFLAKE,
                    at.x + Math.cos(a) * LAND_RADIUS, at.y + 0.15,
                    at.z + Math.sin(a) * LAND_RADIUS, 1, 0, 0, 0, 0);
        }
    }
}
