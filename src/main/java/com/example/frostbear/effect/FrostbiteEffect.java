/*
 * Ticks every game tick. It turns frostbite stacks into visible freezing, stops sprinting at
 * NO_SPRINT_STACKS or more, and calls Frostbite.warm every WARMTH_INTERVAL entity ticks. A fixed
 * modifier lowers movement speed while the effect is active.
 */
package com.example.frostbear.effect;

import com.example.frostbear.FrostBear;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class FrostbiteEffect extends MobEffect {
   private static final int FROST_TICKS_PER_STACK = 28;

   public FrostbiteEffect() {
      super(MobEffectCategory.HARMFUL, 0x8FD8FF);
      this.addAttributeModifier(Attributes.MOVEMENT_SPEED, FrostBear.id("effect.frostbite"), -0.08, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
   }

   @Override
   public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
      int stacks = amplifier + 1;
      // Frozen ticks grow by 28 per stack, but stay one below the freeze threshold so the effect
      // alone never fully freezes the entity. Example: 3 stacks ask for 84. The value is only ever
      // raised here.
      int frost = Math.min(entity.getTicksRequiredToFreeze() - 1, stacks * FROST_TICKS_PER_STACK);
      if (entity.getTicksFrozen() < frost) {
         entity.setTicksFrozen(frost);
      }

      if (stacks >= Frostbite.NO_SPRINT_STACKS && entity.isSprinting()) {
         entity.setSprinting(false);
      }

      if (entity.tickCount % Frostbite.WARMTH_INTERVAL == 0) {
         Frostbite.warm(level, entity);
      }

      return true;
   }

   public boolean shouldApplyEffectTickThisTick(int tickCount, int amplifier) {
      return true;
   }
}
