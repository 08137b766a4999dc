/*
 * Client-side hooks on the local player: after each tick the Frostfang aim preview advances, and
 * sprinting is vetoed once Frostbite reaches the no-sprint stack threshold.
 */
package com.example.frostbear.mixin.client;

import com.example.frostbear.client.FrostfangAimPreview;
import com.example.frostbear.effect.Frostbite;

import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LocalPlayer.class)
public abstract class LocalPlayerMixin {
    @Inject(method = "tick", at = @At("TAIL"))
    private void frostbear$previewFrostfang(CallbackInfo ci) {
        FrostfangAimPreview.tickAim();
    }

    @Inject(method = "isSprintingPossible", at = @At("RETURN"), cancellable = true)
    private void frostbear$noSprintWhenFrostbitten(boolean allowedInShallowWater, CallbackInfoReturnable<Boolean> cir) {
        // This only ever turns true into false, so Frostbite never enables sprinting, and the
        // stack lookup is skipped when sprinting was already impossible.
        if (cir.getReturnValueZ() && Frostbite.stacks((LocalPlayer)(Object)this) >= Frostbite.NO_SPRINT_STACKS) {
            cir.setReturnValue(false);
        }
    }
}
