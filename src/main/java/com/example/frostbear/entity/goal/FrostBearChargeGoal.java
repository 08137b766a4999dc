/*
 * Runs a two-phase charge against the goal's target. During the wind-up move it throws ground
 * particles and faces the target. On the wind-up's last tick it locks a horizontal direction and a
 * yaw toward the target, then switches the bear to the charge move. The `direction` and `yaw`
 * fields carry that state into the rush. Each rush tick overrides horizontal velocity and rotation
 * with the locked values. The rush ends on the first tick any living entity is rammed, or it ends
 * in a stun when the bear hits terrain and smashes nothing.
 */
package com.example.frostbear.entity.goal;

import com.example.frostbear.effect.Frostbite;
import com.example.frostbear.entity.FrostBearEntity;
import com.example.frostbear.entity.FrostBearMove;
import com.example.frostbear.registry.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The Frost Bear's charge.
 *
 * <p>During the wind-up the bear faces the target and grinds the ground.  At
 * the end of the wind-up the direction to the target is locked and the bear
 * rushes in a straight line; it cannot track, so circling beats it.
 * Anything it rams is hurt, knocked back, slowed and frostbitten.
 * If it runs into terrain it cannot smash through, it is stunned for a while.
 */
public class FrostBearChargeGoal extends FrostBearAttackGoal {

    /**
     * The velocity's horizontal length per tick. Because `direction` is unit length or zero, the
     * bear moves 0.9 or 0 blocks sideways each rush tick.
     */
    private static final double SPEED = 0.9;
    private static final float HIT_DAMAGE = 12.0F;

    /**
     * Set only at the end of the wind-up. It stays `Vec3.ZERO` when the target stands almost
     * exactly above or below the bear, so the rush then has no horizontal motion.
     */
    private Vec3 direction = Vec3.ZERO;
    private float yaw;

    public FrostBearChargeGoal(FrostBearEntity bear) {
        super(bear, FrostBearMove.CHARGE_WINDUP, 80, 200, 60);
    }

    @Override
    protected boolean canStart(LivingEntity target) {
        double d = distanceTo(target);
        // Needs a distance strictly between 6 and 18. For example, 10 passes while 5 or 18 fails.
        return bear.onGround() && d > 6.0 && d < 18.0 && bear.hasLineOfSight(target);
    }

    @Override
    protected boolean ownsMove(FrostBearMove cur) {
        // Both moves count as this goal's, so the goal keeps control after `startMove(CHARGE)`
        // replaces the wind-up.
        return cur == FrostBearMove.CHARGE_WINDUP || cur == FrostBearMove.CHARGE;
    }

    @Override
    protected boolean lookAtTarget(FrostBearMove move, int tick) {
        // Tracking stops once the rush begins, so the locked line is never bent toward the target.
        return move == FrostBearMove.CHARGE_WINDUP;
    }

    @Override
    protected void onStart(ServerLevel level) {
        bear.playSound(ModSounds.FROST_BEAR_CHARGE_WARN.get(), 2.0F, 1.0F);
    }

    @Override
    protected void onTick(ServerLevel level, FrostBearMove move, int tick) {
        if (move == FrostBearMove.CHARGE_WINDUP) {
            windUp(level, tick);
        } else if (move == FrostBearMove.CHARGE) {
            rush(level, tick);
        }
    }

    private void windUp(ServerLevel level, int tick) {
        // Paws grinding on the ground.
        if (tick % 3 == 0) {
            BlockState ground = level.getBlockState(bear.blockPosition().below());
            if (!ground.isAir()) {
                level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, ground),
                        bear.getX(), bear.getY() + 0.1, bear.getZ(), 10, 1.0, 0.05, 1.0, 0.15);
            }
        }

        // Only the wind-up's final tick locks the charge. With no target, no direction is locked
        // and the charge move never starts.
        if (tick != FrostBearMove.CHARGE_WINDUP.duration - 1 || target == null) return;

        // Lock the charge direction — a straight line forever after.
        Vec3 toTarget = new Vec3(target.getX() - bear.getX(), 0,
                target.getZ() - bear.getZ());
        // A squared length of 1e-4 means 0.01 blocks. Below that the vector is too short to
        // normalize meaningfully.
        direction = toTarget.lengthSqr() > 1.0e-4 ? toTarget.normalize() : Vec3.ZERO;
        // Converts radians to degrees, then subtracts 90 to get entity yaw, where 0 faces +Z. For
        // example, direction (0, 0, 1) gives atan2 = 90°, and 90 − 90 = 0.
        yaw = (float) (Mth.atan2(direction.z, direction.x) * 57.29577951308232) - 90.0F;
        // Both fields are set before the move switch, so the first rush tick already uses them.
        bear.startMove(FrostBearMove.CHARGE);
        bear.playSound(ModSounds.FROST_BEAR_CHARGE.get(), 2.2F, 1.0F);
    }

    private void rush(ServerLevel level, int tick) {
        // Rush forward at fixed speed, keeping vertical motion.
        Vec3 vel = bear.getDeltaMovement();
        // The vertical velocity is kept, so the bear still falls and steps normally during the
        // rush.
        bear.setDeltaMovement(direction.x * SPEED, vel.y, direction.z * SPEED);
        // Setting the entity, body and head rotation together keeps the whole model on the locked
        // heading.
        bear.setYRot(yaw);
        bear.yBodyRot = yaw;
        bear.yHeadRot = yaw;

        if (tick % 2 == 0) {
            level.sendParticles(ParticleTypes.SNOWFLAKE, bear.getX(), bear.getY() + 0.25,
                    bear.getZ(), 5, 0.8, 0.12, 0.8, 0.03);
        }

        // Ram anything in the path.
        AABB hitBox = bear.getBoundingBox().inflate(0.6);
        // The inflated box always contains the bear itself, so the predicate excludes it.
        List<LivingEntity> hit = level.getEntitiesOfClass(LivingEntity.class, hitBox,
                e -> e != bear && e.isAlive());
        if (!hit.isEmpty()) {
            for (LivingEntity victim : hit) {
                victim.hurtServer(level, bear.damageSources().mobAttack(bear), HIT_DAMAGE);
                // Knockback pushes opposite to the given vector (bear minus victim), which sends
                // the victim away from the bear.
                victim.knockback(2.0, bear.getX() - victim.getX(),
                        bear.getZ() - victim.getZ());
                victim.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 40, 1));
                Frostbite.apply(victim, 2, bear);
            }
            level.playSound(null, bear.getX(), bear.getY(), bear.getZ(),
                    SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.HOSTILE, 1.5F, 0.5F);
            // Ending here means each entity in the box is hit once, and the first contact ends the
            // charge.
            bear.endMove();
            return;
        }

        // Terrain collision: smash soft blocks, otherwise get stunned.
        if (tick > 2 && bear.horizontalCollision) {
            // The probe point is 1.9 blocks ahead along the locked line. The smash region around
            // it spans 3 by 4 by 3 blocks, from one block below-left to three blocks up and one
            // block right.
            Vec3 front = bear.position().add(direction.scale(1.9));
            BlockPos p = BlockPos.containing(front);
            int smashed = bear.smashSoftBlocks(level, p.offset(-1, 0, -1), p.offset(1, 3, 1), 18);
            // If anything was smashed, the rush simply carries on into the opening.
            if (smashed == 0) {
                level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK,
                                level.getBlockState(p.above())), front.x, front.y + 1.5, front.z,
                        30, 0.6, 0.6, 0.6, 0.2);
                level.playSound(null, front.x, front.y, front.z,
                        SoundEvents.ZOMBIE_ATTACK_IRON_DOOR, SoundSource.HOSTILE, 1.4F, 0.5F);
                // Velocity is zeroed before the stun, so the bear does not keep sliding while
                // dazed.
                bear.setDeltaMovement(Vec3.ZERO);
                bear.stun(level, FrostBearMove.STUNNED.duration); // 2.5s dazed pose
            }
        }
    }

    @Override
    protected void onStop() {
        Vec3 vel = bear.getDeltaMovement();
        // On stop, 30% of horizontal speed is kept, so a full 0.9 rush drops to 0.27 instead of
        // stopping dead.
        bear.setDeltaMovement(vel.x * 0.3, vel.y, vel.z * 0.3);
    }
}
