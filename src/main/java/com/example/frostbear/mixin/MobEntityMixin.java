/*
 * At the end of every Mob's server AI step, this hook turns a polar bear into a Frost Bear once it
 * has both Slowness and Weakness at the same time. Any other mob type exits at the first check. A
 * loud roar plays at the new entity's position, but only when the conversion returned an entity.
 */
package com.example.frostbear.mixin;

import com.example.frostbear.entity.FrostBearEntity;
import com.example.frostbear.registry.ModEntities;
import com.example.frostbear.registry.ModSounds;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ConversionParams;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.polarbear.PolarBear;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Mob.class)
public class MobEntityMixin {
    @Inject(method = "customServerAiStep", at = @At("TAIL"))
    private void frostbear$convertPolarBear(ServerLevel level, CallbackInfo ci) {
        // At compile time the mixin class is not a Mob subclass, so the cast has to go through
        // Object.
        Mob self = (Mob)(Object)this;
        if (self.level().isClientSide() || !(self instanceof PolarBear)) {
            return;
        }

        if (self.hasEffect(MobEffects.SLOWNESS) && self.hasEffect(MobEffects.WEAKNESS)) {
            FrostBearEntity frost = self.convertTo(ModEntities.FROST_BEAR.get(), ConversionParams.single(self, false, false),
                    EntitySpawnReason.CONVERSION, converted -> {
                    });
            // convertTo yields null when no conversion happens, and then no roar is played.
            if (frost != null) {
                self.level().playSound(null, frost.getX(), frost.getY(), frost.getZ(), ModSounds.FROST_BEAR_ROAR.get(),
                        SoundSource.HOSTILE, 2.0F, 1.0F);
            }
        }
    }
}
