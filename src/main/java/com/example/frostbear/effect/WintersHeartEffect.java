/*
 * Keeps its holder unfrozen and pulses a frost aura now and then. It runs when the remaining
 * duration is a multiple of TICK_INTERVAL, and each run clears frozen ticks. When the entity's
 * tick count is in the right phase, it also rings the holder with snowflakes and adds one
 * frostbite stack, with the holder as the source, to each living monster in range and in sight.
 */
package com.example.frostbear.effect;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;

public class WintersHeartEffect extends MobEffect {
   private static final int TICK_INTERVAL = 10;
   private static final int AURA_EVERY = 4;

   public WintersHeartEffect(MobEffectCategory category, int color) {
      super(category, color);
   }

   @Override
   public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
      entity.setTicksFrozen(0);
      // the frost aura only pulses on every fourth effect tick
      if (entity.tickCount / TICK_INTERVAL % AURA_EVERY != 0) {
         return true;
      } else {
         // Amplifier 0 gives a 5-block radius and amplifier 1 gives 6. The box search below is
         // then trimmed to a true sphere by the squared-distance check.
         double radius = 5 + amplifier;
         List<Monster> mobs = level.getEntitiesOfClass(
            Monster.class,
            entity.getBoundingBox().inflate(radius),
            monster -> monster != entity && monster.isAlive() && monster.distanceToSqr(entity) <= radius * radius && entity.hasLineOfSight(monster)
         );

         for (int i = 0; i < 24; i++) {
            double angle = Math.PI * 2 * i / 24.0;
            level.sendParticles(
               ParticleTypes.SNOWFLAKE,
               entity.getX() + Math.cos(angle) * radius,
               entity.getY() + 0.15,
               entity.getZ() + Math.sin(angle) * radius,
               1,
               0.0,
               0.0,
               0.0,
               0.0
            );
         }

         for (Monster mob : mobs) {
            Frostbite.apply(mob, 1, entity);
         }

         return true;
      }
   }

   public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
      return duration % TICK_INTERVAL == 0;
   }
}
