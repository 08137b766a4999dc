package com.example.frostbear.entity.goal;

import com.example.frostbear.entity.FrostBearEntity;
import com.example.frostbear.entity.FrostBearMove;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.phys.Vec3;

/**
 * Melee chase for the Frost Bear.
 *
 * <p>Follows the target and, when in range, performs a maul: two swipes, a
 * short lunge and a bite.  Each hit only lands if the target is in reach and
 * roughly in front of the bear.
 */
public class FrostBearChaseGoal extends MeleeAttackGoal {

    private static final float SWIPE_DAMAGE = 9.0F;
    private static final double SWIPE_REACH = 4.4;
    private static final double BITE_REACH = 4.8;
    private static final int MAUL_COOLDOWN = 20;

    private final FrostBearEntity bear;
    private int maulReadyAt;

    public FrostBearChaseGoal(FrostBearEntity bear) {
        super(bear, 1.25, true);
        this.bear = bear;
    }

    /**
     * A maul runs on its own tick count; dropping the goal mid-maul would leave the move playing
     * with no one ticking its hits.
     */
    @Override
    public boolean canContinueToUse() {
        // Keep running until an ongoing maul has finished.
        return bear.getMove() == FrostBearMove.MAUL || super.canContinueToUse();
    }

    @Override
    public void tick() {
        // While a maul plays, the base goal's pathing and attack logic are bypassed entirely.
        if (bear.getMove() == FrostBearMove.MAUL) {
            tickMaul();
            return;
        }
        if (bear.isBusy()) return; // another move or a stun is playing

        super.tick();

        // When pathing has stopped short of a close, visible target, walk straight at it.
        LivingEntity target = bear.getTarget();
        if (target == null || !bear.getNavigation().isDone()) return;
        // Steering is left alone once the target is in melee range.
        if (bear.isWithinMeleeAttackRange(target)) return; // swipes are firing instead
        // Straight-line walking is limited to targets under 12 blocks away and in sight; distances
        // are compared squared to avoid a square root.
        if (bear.distanceToSqr(target) >= 12.0 * 12.0 || !bear.hasLineOfSight(target)) return;
        bear.getMoveControl().setWantedPosition(target.getX(), target.getY(),
                target.getZ(), 1.25);
    }

    protected void checkAndPerformAttack(LivingEntity target) {
        // All three gates must pass: the base melee check, a free move slot, and the maul cooldown
        // measured in game ticks.
        if (canPerformAttack(target) && bear.canStartMove() && bear.tickCount >= maulReadyAt) {
            resetAttackCooldown();
            bear.startMove(FrostBearMove.MAUL);
        }
    }

    private void tickMaul() {
        LivingEntity target = bear.getTarget();
        int t = bear.getMoveTick();
        if (t == FrostBearMove.MAUL.duration - 1) {
            // The cooldown is set on the last maul tick, so the next maul is timed from when this
            // one ends, not when it started.
            maulReadyAt = bear.tickCount + bear.cooldown(MAUL_COOLDOWN);
        }
        // With no target the maul still plays out and only its hits are skipped.
        if (target == null || !(bear.level() instanceof ServerLevel level)) return;

        if (t < FrostBearMove.MAUL_SWIPE_1) {
            bear.getLookControl().setLookAt(target, 30.0F, 30.0F);
        }

        if (t == FrostBearMove.MAUL_SWIPE_1 && inReach(target, SWIPE_REACH)) {
            bear.swipe(level, target, SWIPE_DAMAGE, true);
        } else if (t == FrostBearMove.MAUL_SWIPE_2 && inReach(target, SWIPE_REACH)) {
            bear.swipe(level, target, SWIPE_DAMAGE, false);
        } else if (t == 29) {
            // Lunge forward before the bite.
            float rad = bear.yBodyRot * Mth.DEG_TO_RAD;
            Vec3 vel = bear.getDeltaMovement();
            // Body yaw in radians gives a forward vector of (-sin, cos); a 0.35 push is added to
            // the current velocity.
            bear.setDeltaMovement(vel.x - Math.sin(rad) * 0.35, vel.y, vel.z + Math.cos(rad) * 0.35);
        } else if (t == FrostBearMove.MAUL_BITE && inReach(target, BITE_REACH)) {
            bear.doHurtTarget(level, target);
        }
    }

    /** Distance + roughly-in-front check. */
    private boolean inReach(LivingEntity target, double reach) {
        Vec3 to = new Vec3(target.getX() - bear.getX(), 0, target.getZ() - bear.getZ());
        // Reach is horizontal only; height is checked on its own, allowing up to 3 blocks.
        if (to.length() > reach) return false;
        if (Math.abs(target.getY() - bear.getY()) > 3.0) return false;
        float rad = bear.yBodyRot * Mth.DEG_TO_RAD;
        Vec3 forward = new Vec3(-Math.sin(rad), 0, Math.cos(rad));
        // A target within 1 block always counts, since its direction is unreliable that close.
        // Otherwise the cosine must exceed 0.2, a cone of about 78 degrees either side of forward.
        return to.lengthSqr() < 1.0 || forward.dot(to.normalize()) > 0.2;
    }
}
