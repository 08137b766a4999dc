/*
 * Registers three status effects through the platform hook and keeps their entries for other code.
 * Winter's heart and frostbite come from their own effect classes, while thaw is a bare MobEffect
 * subclass with no behaviour added here. The registrations run when the class is first
 * initialized.
 */
package com.example.frostbear.registry;

import com.example.frostbear.FrostBear;
import com.example.frostbear.effect.FrostbiteEffect;
import com.example.frostbear.effect.WintersHeartEffect;
import com.example.frostbear.platform.RegEntry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/** Shared status effects. */
public final class ModEffects {

    private ModEffects() {}

    /**
     * Beneficial category with a packed 0xRRGGBB color used for the effect.
     */
    public static final RegEntry<MobEffect, MobEffect> WINTERS_HEART =
            FrostBear.platform().register(BuiltInRegistries.MOB_EFFECT, "winters_heart",
                    key -> new WintersHeartEffect(MobEffectCategory.BENEFICIAL, 0x9FE6FF));

    public static final RegEntry<MobEffect, MobEffect> FROSTBITE =
            FrostBear.platform().register(BuiltInRegistries.MOB_EFFECT, "frostbite",
                    key -> new FrostbiteEffect());

    /**
     * The empty anonymous subclass is enough to construct a plain beneficial effect, because
     * MobEffect's constructor is protected.
     */
    public static final RegEntry<MobEffect, MobEffect> THAW =
            FrostBear.platform().register(BuiltInRegistries.MOB_EFFECT, "thaw",
                    key -> new MobEffect(MobEffectCategory.BENEFICIAL, 0xFFC27A) {});

    /**
     * Only logs; calling it forces the class to initialize, which runs the registrations above.
     */
    public static void init() {
        FrostBear.LOGGER.info("[FrostBear] Registering status effects");
    }
}
