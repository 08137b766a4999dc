/*
 * Manages frostbite stacks on living entities on the server. Stacks live in the FROSTBITE effect's
 * amplifier as the count minus one. apply adds stacks, and when the total reaches MAX_STACKS it
 * shatters the target instead. A shatter clears the effect, resets freezing, grants THAW and deals
 * shatter damage. canAffect then refuses new stacks while THAW lasts. warm, called from the
 * effect's tick, removes one stack per call while the target burns or stands near a lit warmth
 * source.
 */
package com.example.frostbear.effect;

import com.example.frostbear.FrostBear;
import com.example.frostbear.entity.FrostBearEntity;
import com.example.frostbear.registry.ModEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.jspecify.annotations.Nullable;

public final class Frostbite {
   public static final int MAX_STACKS = 5;
   public static final int NO_SPRINT_STACKS = 3;
   public static final int DURATION = 120;
   public static final int THAW_DURATION = 80;
   public static final float SHATTER_DAMAGE = 7.0F;
   /**
    * The shatter hit looks this key up with getOrThrow, so the damage type must be registered.
    */
   public static final ResourceKey<DamageType> SHATTER = ResourceKey.create(Registries.DAMAGE_TYPE, FrostBear.id("shatter"));
   public static final TagKey<Block> WARMTH_SOURCES = TagKey.create(Registries.BLOCK, FrostBear.id("warmth_sources"));
   public static final int WARMTH_RADIUS = 3;
   public static final int WARMTH_INTERVAL = 30;

   private Frostbite() {
   }

   /**
    * Returns true only when this call shattered the target. Non-positive stacks, a client level or
    * a target rejected by canAffect return false and change nothing. Example: a target with 3
    * stacks hit for 2 reaches 5 and shatters; hit for 1 it rises to 4 stacks, amplifier 3.
    */
   public static boolean apply(LivingEntity target, int stacks, @Nullable Entity source) {
      if (stacks > 0 && target.level() instanceof ServerLevel level && canAffect(target, source)) {
         int total = stacks(target) + stacks;
         if (total >= MAX_STACKS) {
            shatter(level, target, source);
            return true;
         } else {
            // The amplifier stores stacks minus one, and each new application resets the duration
            // to DURATION.
            target.addEffect(new MobEffectInstance(ModEffects.FROSTBITE.holder(), DURATION, total - 1), source);
            return false;
         }
      } else {
         return false;
      }
   }

   public static int stacks(LivingEntity target) {
      MobEffectInstance effect = target.getEffect(ModEffects.FROSTBITE.holder());
      // With no effect the count is zero; amplifier 0 means one stack.
      return effect == null ? 0 : effect.getAmplifier() + 1;
   }

   /**
    * Rejects dead targets, frost bears, freeze-immune types, anything under THAW, and players in
    * creative or spectator mode. A target with WINTERS_HEART is also rejected unless the source is
    * a frost bear; a null source counts as not a frost bear.
    */
   public static boolean canAffect(LivingEntity target, @Nullable Entity source) {
      if (target.isAlive() && !(target instanceof FrostBearEntity) && !target.is(EntityTypeTags.FREEZE_IMMUNE_ENTITY_TYPES)) {
         if (target.hasEffect(ModEffects.THAW.holder())) {
            return false;
         } else {
            return target.hasEffect(ModEffects.WINTERS_HEART.holder()) && !(source instanceof FrostBearEntity)
               ? false
               : !(target instanceof Player player) || !player.isCreative() && !player.isSpectator();
         }
      } else {
         return false;
      }
   }

   /**
    * Removes the effect before adding it back, so that the lower amplifier is not merged into the
    * stronger instance already present. The remaining duration is kept. Example: 4 stacks minus 1
    * leaves 3, added back at amplifier 2; removing as many stacks as exist, or more, clears the
    * effect.
    */
   public static void removeStacks(LivingEntity target, int count) {
      MobEffectInstance effect = target.getEffect(ModEffects.FROSTBITE.holder());
      if (effect != null && count > 0) {
         int remaining = effect.getAmplifier() + 1 - count;
         target.removeEffect(ModEffects.FROSTBITE.holder());
         if (remaining > 0) {
            target.addEffect(new MobEffectInstance(ModEffects.FROSTBITE.holder(), effect.getDuration(), remaining - 1));
         }
      }
   }

   /**
    * A burning target counts as warm at once. Otherwise the method scans a 7 by 7 area from one
    * block below the feet to two blocks above. A warmth-source block with no LIT property counts
    * as lit.
    */
   public static boolean isWarm(ServerLevel level, LivingEntity target) {
      if (target.isOnFire()) {
         return true;
      } else {
         BlockPos feet = target.blockPosition();

         for (BlockPos pos : BlockPos.betweenClosed(feet.offset(-WARMTH_RADIUS, -1, -WARMTH_RADIUS), feet.offset(WARMTH_RADIUS, 2, WARMTH_RADIUS))) {
            BlockState state = level.getBlockState(pos);
            if (state.is(WARMTH_SOURCES) && state.getValueOrElse(BlockStateProperties.LIT, true)) {
               return true;
            }
         }

         return false;
      }
   }

   public static void warm(ServerLevel level, LivingEntity target) {
      if (stacks(target) != 0 && isWarm(level, target)) {
         MinecraftServer server = level.getServer();
         // warm runs from inside the effect's own tick, so the stack removal is put off to a
         // server task rather than done while effects are being processed. The alive check runs
         // when the task executes.
         server.schedule(server.wrapRunnable(() -> {
            if (target.isAlive()) {
               removeStacks(target, 1);
            }
         }));
         level.sendParticles(ParticleTypes.CLOUD, target.getX(), target.getY(0.6), target.getZ(), 6, 0.3, 0.4, 0.3, 0.02);
         level.playSound(null, target.getX(), target.getY(), target.getZ(), SoundEvents.FIRE_EXTINGUISH, SoundSource.PLAYERS, 0.4F, 1.6F);
      }
   }

   private static void shatter(ServerLevel level, LivingEntity target, @Nullable Entity source) {
      target.removeEffect(ModEffects.FROSTBITE.holder());
      target.setTicksFrozen(0);
      // THAW is added before the damage, so canAffect refuses new stacks from the moment of the
      // hit onward.
      target.addEffect(new MobEffectInstance(ModEffects.THAW.holder(), THAW_DURATION, 0));
      DamageSource damage = new DamageSource(level.registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE).getOrThrow(SHATTER), source);
      target.hurtServer(level, damage, SHATTER_DAMAGE);
      double x = target.getX();
      double y = target.getY(0.5);
      double z = target.getZ();
      double spread = target.getBbWidth() * 0.5;
      level.sendParticles(
         new BlockParticleOption(ParticleTypes.BLOCK, Blocks.ICE.defaultBlockState()), x, y, z, 40, spread, target.getBbHeight() * 0.3, spread, 0.15
      );
      level.sendParticles(ParticleTypes.SNOWFLAKE, x, y, z, 20, spread, 0.4, spread, 0.08);
      level.playSound(null, x, y, z, SoundEvents.GLASS_BREAK, SoundSource.HOSTILE, 1.3F, 0.6F);
      level.playSound(null, x, y, z, SoundEvents.AMETHYST_CLUSTER_BREAK, SoundSource.HOSTILE, 1.0F, 0.8F);
   }
}
