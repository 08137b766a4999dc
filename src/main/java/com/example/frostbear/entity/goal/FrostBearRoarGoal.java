package com.example.frostbear.entity.goal;

import com.example.frostbear.effect.Frostbite;
import com.example.frostbear.entity.FrostBearEntity;
import com.example.frostbear.entity.FrostBearMove;
import com.example.frostbear.registry.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Glacial roar.  Players nearby and in the bear's line of sight get mining
 * fatigue and frostbite and are pushed back.
 */
public class FrostBearRoarGoal extends FrostBearAttackGoal {

    private static final double RANGE = 9.0;

    public FrostBearRoarGoal(FrostBearEntity bear) {
        super(bear, FrostBearMove.ROAR, 120, 240, 120);
    }

    @Override
    protected boolean canStart(LivingEntity target) {
        return bear.onGround() && distanceTo(target) < 14.0;
    }

    @Override
    protected void onStart(ServerLevel level) {
        bear.playSound(ModSounds.FROST_BEAR_ROAR.get(), 2.4F, 1.0F);
    }

    @Override
    protected void onTick(ServerLevel level, FrostBearMove move, int tick) {
        // The roar takes effect on tick 20.
        if (tick != FrostBearMove.ROAR_BLAST) return;

        // Frost bursting out in rings around the bear.
        for (int i = 0; i < 40; i++) {
            double a = Math.PI * 2 * i / 40;
            // Radii cycle 2.0, 4.8 and 7.6 blocks, three rings inside the 9-block effect range.
            double r = 2.0 + (i % 3) * 2.8;
            level.sendParticles(ParticleTypes.SNOWFLAKE,
                    bear.getX() + Math.cos(a) * r, bear.getY(0.55),
                    bear.getZ() + Math.sin(a) * r, 2, 0.08, 0.18, 0.08, 0.04);
        }
        level.sendParticles(ParticleTypes.POOF, bear.getX(), bear.getY(0.5), bear.getZ(),
                24, 1.7, 1.0, 1.7, 0.09);

        // Only players are affected; other mobs caught in range get nothing.
        for (Player p : bear.nearbyPlayers(level, RANGE)) {
            if (!bear.hasLineOfSight(p)) continue; // fence/wall = survive

            p.addEffect(new MobEffectInstance(MobEffects.MINING_FATIGUE, 80, 1));
            Frostbite.apply(p, 1, bear);
            // Pushed back away from the bear.
            p.knockback(0.8, bear.getX() - p.getX(), bear.getZ() - p.getZ());
        }
    }
}
