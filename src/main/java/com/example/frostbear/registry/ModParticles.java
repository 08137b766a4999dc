/*
 * Registers the frost breath particle type through the platform hook. Calling init forces the
 * class to initialize, which runs that registration.
 */
package com.example.frostbear.registry;

import com.example.frostbear.FrostBear;
import com.example.frostbear.platform.RegEntry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;

/** Shared particle types registered through the active loader. */
public final class ModParticles {
    private ModParticles() {}

    /**
     * The false argument is the override-limiter flag; the empty anonymous subclass reaches
     * SimpleParticleType's protected constructor.
     */
    public static final RegEntry<ParticleType<?>, SimpleParticleType> FROST_BREATH = FrostBear.platform().register(
            BuiltInRegistries.PARTICLE_TYPE,
            "frost_breath",
            key -> new SimpleParticleType(false) {});

    public static void init() {
        FrostBear.LOGGER.info("[FrostBear] Registering particles");
    }
}
