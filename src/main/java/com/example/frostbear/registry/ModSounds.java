/*
 * Registers the frost bear's sound events through the platform hook. Each sound's registry name is
 * also its sound id, so the entry key and sound id match. The events are variable-range, so their
 * audible range follows playback volume. Calling init forces the class to initialize, which runs
 * these registrations.
 */
package com.example.frostbear.registry;

import com.example.frostbear.FrostBear;
import com.example.frostbear.platform.RegEntry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;

/** Shared sound events registered through the active loader. */
public final class ModSounds {
    private ModSounds() {}

    /**
     * Ten events, each registered under the name given here; adding one needs only another line
     * like these.
     */
    public static final RegEntry<SoundEvent, SoundEvent> FROST_BEAR_ROAR = register("frost_bear_roar");
    public static final RegEntry<SoundEvent, SoundEvent> FROST_BEAR_GROWL = register("frost_bear_growl");
    public static final RegEntry<SoundEvent, SoundEvent> FROST_BEAR_HURT = register("frost_bear_hurt");
    public static final RegEntry<SoundEvent, SoundEvent> FROST_BEAR_DEATH = register("frost_bear_death");
    public static final RegEntry<SoundEvent, SoundEvent> FROST_BEAR_STEP = register("frost_bear_step");
    public static final RegEntry<SoundEvent, SoundEvent> FROST_BEAR_BREATH = register("frost_bear_breath");
    public static final RegEntry<SoundEvent, SoundEvent> FROST_BEAR_CHARGE = register("frost_bear_charge");
    public static final RegEntry<SoundEvent, SoundEvent> FROST_BEAR_CHARGE_WARN = register("frost_bear_charge_warn");
    public static final RegEntry<SoundEvent, SoundEvent> FROST_BEAR_INHALE = register("frost_bear_inhale");
    public static final RegEntry<SoundEvent, SoundEvent> FROST_BEAR_CATACLYSM_WARN = register("frost_bear_cataclysm_warn");

    /**
     * The registry key the platform supplies is ignored; the sound id is rebuilt from the same
     * name with FrostBear.id, so the two stay the same as long as they share a namespace.
     */
    private static RegEntry<SoundEvent, SoundEvent> register(String name) {
        return FrostBear.platform().register(BuiltInRegistries.SOUND_EVENT, name,
                key -> SoundEvent.createVariableRangeEvent(FrostBear.id(name)));
    }

    /**
     * Only logs; calling it forces the static fields above to initialize and register.
     */
    public static void init() {
        FrostBear.LOGGER.info("[FrostBear] Registering sounds");
    }
}
