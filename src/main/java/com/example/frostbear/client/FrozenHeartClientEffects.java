/*
 * Plays the client-side burst for a frozen heart awakening on an entity. play does nothing without
 * a loaded level. Otherwise it spawns three groups of particles around the source. When the source
 * is the local player, it also plays the item-activation animation for a frost heart and shows an
 * aqua, bold overlay message.
 */
package com.example.frostbear.client;

import com.example.frostbear.registry.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class FrozenHeartClientEffects {
   private FrozenHeartClientEffects() {
   }

   public static void play(Minecraft client, LivingEntity source) {
      if (client.level != null) {
         RandomSource random = source.getRandom();
         double centerY = source.getY() + source.getBbHeight() * 0.5;

         // 64 snowflakes start on a random ring 0.25 to 1.3 blocks from the centre. Each moves
         // outward along its own angle at 0.055 to 0.145 and rises at 0.045 to 0.165.
         for (int i = 0; i < 64; i++) {
            double angle = random.nextDouble() * Math.PI * 2.0;
            double radius = 0.25 + random.nextDouble() * 1.05;
            double outwardSpeed = 0.055 + random.nextDouble() * 0.09;
            client.level
               .addParticle(
                  ParticleTypes.SNOWFLAKE,
                  source.getX() + Math.cos(angle) * radius,
                  source.getY() + 0.15 + random.nextDouble() * source.getBbHeight(),
                  source.getZ() + Math.sin(angle) * radius,
                  Math.cos(angle) * outwardSpeed,
                  0.045 + random.nextDouble() * 0.12,
                  Math.sin(angle) * outwardSpeed
               );
         }

         // 28 sparks are scattered over a slightly widened body and drift upward with Gaussian
         // sideways jitter.
         for (int i = 0; i < 28; i++) {
            client.level
               .addParticle(
                  ParticleTypes.ELECTRIC_SPARK,
                  source.getRandomX(1.25),
                  source.getRandomY(),
                  source.getRandomZ(1.25),
                  random.nextGaussian() * 0.055,
                  0.08 + random.nextDouble() * 0.12,
                  random.nextGaussian() * 0.055
               );
         }

         // 18 end-rod particles gather around centerY, the vertical middle of the body.
         for (int i = 0; i < 18; i++) {
            client.level
               .addParticle(
                  ParticleTypes.END_ROD,
                  source.getRandomX(0.7),
                  centerY + random.nextGaussian() * 0.28,
                  source.getRandomZ(0.7),
                  random.nextGaussian() * 0.025,
                  0.025 + random.nextDouble() * 0.045,
                  random.nextGaussian() * 0.025
               );
         }

         // Only the local player gets the item animation and message; any other source gets
         // particles alone.
         if (source == client.player) {
            client.player.displayItemActivation(new ItemStack(ModItems.FROST_HEART.get()));
            client.gui
               .hud
               .setOverlayMessage(
                  Component.translatable("message.frostbear.frozen_heart_awakened").withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD),
                  false
               );
         }
      }
   }
}
