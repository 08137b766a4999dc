/*
 * Enrage-only blast that charges for CATACLYSM_RELEASE ticks and then freezes nearby players with
 * no block between them and the bear. canUse refuses while the bear is calm or the difficulty is
 * Easy, and each refusal pushes readiness back 300 ticks. Start needs the bear on the ground with
 * a player within 20 blocks; onStart calls beginCataclysm and plays warning sounds. Before the
 * release tick the bear faces its target while snowflakes spiral in; at the release tick
 * endCataclysm runs and players within 24 blocks are checked for cover. onStop calls endCataclysm
 * too, so a move cut short before release also ends it.
 */
package com.example.frostbear.entity.goal;

import com.example.frostbear.effect.Frostbite;
import com.example.frostbear.entity.FrostBearEntity;
import com.example.frostbear.entity.FrostBearMove;
import com.example.frostbear.registry.ModSounds;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Enraged finisher: a long channel, then a burst that freezes every nearby player who is
 * not behind cover.
 */
public class FrostBearCataclysmGoal extends FrostBearAttackGoal {
    private static final double RANGE = 24.0;
    private static final double TRIGGER_RANGE = 20.0;
    private static final float DAMAGE = 6.0F;
    private static final int FROSTBITE = 4;
    private static final int FIRST_DELAY_AFTER_PHASE_TWO = 300;

    public FrostBearCataclysmGoal(FrostBearEntity bear) {
        // No first delay and no jitter; the fixed cooldown is 1100 ticks.
        super(bear, FrostBearMove.CATACLYSM, 0, 1100, 0);
    }

    @Override
    public boolean canUse() {
        if (!bear.isEnraged() || bear.level().getDifficulty() == Difficulty.EASY) {
            // Not available while calm or on Easy; once it becomes available it still
            // waits out this delay first.
            delay(FIRST_DELAY_AFTER_PHASE_TWO);
            return false;
        }
        return super.canUse();
    }

    @Override
    protected boolean canStart(LivingEntity target) {
        // Needs a non-empty list from bear.nearbyPlayers within 20 blocks.
        return bear.onGround() && bear.level() instanceof ServerLevel level
                && !bear.nearbyPlayers(level, TRIGGER_RANGE).isEmpty();
    }

    @Override
    protected void onStart(ServerLevel level) {
        bear.beginCataclysm();
        // A null player means the warning sound is played for every nearby player, at the bear's
        // position.
        level.playSound(null, bear.getX(), bear.getY(), bear.getZ(),
                ModSounds.FROST_BEAR_CATACLYSM_WARN.get(), SoundSource.HOSTILE, 3F, 0.8F);
        bear.playSound(ModSounds.FROST_BEAR_ROAR.get(), 2.6F, 0.6F);
    }

    @Override
    protected boolean lookAtTarget(FrostBearMove move, int tick) {
        return tick < FrostBearMove.CATACLYSM_RELEASE;
    }

    @Override
    protected void onTick(ServerLevel level, FrostBearMove move, int tick) {
        // Ticks after the release up to the move's end do nothing.
        if (tick < FrostBearMove.CATACLYSM_RELEASE) {
            channel(level, tick);
        } else if (tick == FrostBearMove.CATACLYSM_RELEASE) {
            bear.endCataclysm();
            release(level);
        }
    }

    /** Snowflakes spiral inward and a resonating sound rises in pitch while the blast charges. */
    private void channel(ServerLevel level, int tick) {
        // Goes from 0 toward 59/60 over the channel.
        float progress = tick / (float) FrostBearMove.CATACLYSM_RELEASE;
        if (tick % 10 == 0) {
            // Every 10 ticks; pitch climbs from 0.5 at tick 0 to about 1.33 at tick 50.
            level.playSound(null, bear.getX(), bear.getY(), bear.getZ(),
                    SoundEvents.AMETHYST_BLOCK_RESONATE, SoundSource.HOSTILE,
                    2.5F, 0.5F + progress);
        }
        Vec3 center = bear.position().add(0, 2.0, 0);
        // The ring closes from 9 blocks to about 2.1 by tick 59.
        double radius = 9.0 - 7.0 * progress;
        for (int i = 0; i < 8; i++) {
            // Eight points turning 0.25 radians per tick, at heights -1, 0 and +1 around the
            // center by i % 3.
            double angle = Math.PI * 2 * i / 8 + tick * 0.25;
            Vec3 start = center.add(Math.cos(angle) * radius, -1.0 + (i % 3),
                    Math.sin(angle) * radius);
            Vec3 move = center.subtract(start).normalize();
            // A count of 0 makes each flake fly toward the center at speed 0.4.
            level.sendParticles(ParticleTypes.SNOWFLAKE, start.x, start.y, start.z,
                    0, move.x, move.y, move.z, 0.4);
        }
    }

    /**
     * Players with a clear line from the bear's core to their eyes are hurt and frostbitten;
     * for the others the blast bursts on the blocking cover.
     */
    private void release(ServerLevel level) {
        // Sight lines start 2 blocks above the bear's feet.
        Vec3 center = bear.position().add(0, 2.0, 0);
        for (Player player : bear.nearbyPlayers(level, RANGE)) {
            Vec3 head = player.getEyePosition();
            // Any block with a collision shape counts as cover; fluids do not block the blast.
            HitResult cover = level.clip(new ClipContext(center, head,
                    ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, bear));
            if (cover.getType() == HitResult.Type.MISS) {
                // 6 freeze damage plus Frostbite.apply with amount 4, with a snowflake burst
                // around the player.
                player.hurtServer(level, bear.damageSources().freeze(), DAMAGE);
                Frostbite.apply(player, FROSTBITE, bear);
                level.sendParticles(ParticleTypes.SNOWFLAKE, head.x, head.y - 0.5, head.z,
                        30, 0.4, 0.6, 0.4, 0.05);
            } else {
                Vec3 impact = cover.getLocation();
                level.sendParticles(ParticleTypes.SNOWFLAKE, impact.x, impact.y, impact.z,
                        20, 0.3, 0.3, 0.3, 0.08);
            }
        }
        // The central burst of particles and sound plays whether or not any player was hit.
        level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK,
                        Blocks.BLUE_ICE.defaultBlockState()), center.x, center.y, center.z,
                120, 3.0, 1.5, 3.0, 0.4);
        level.sendParticles(ParticleTypes.SNOWFLAKE, center.x, center.y, center.z,
                120, 6.0, 2.0, 6.0, 0.3);
        level.playSound(null, center.x, center.y, center.z, SoundEvents.GLASS_BREAK,
                SoundSource.HOSTILE, 3.0F, 0.4F);
        bear.playSound(ModSounds.FROST_BEAR_ROAR.get(), 3.0F, 0.55F);
    }

    @Override
    protected void onStop() {
        bear.endCataclysm();
    }
}
