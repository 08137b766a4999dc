// Stand-in for NeoForge's RegisterParticleProvidersEvent: particle providers by type.
package net.neoforged.neoforge.client.event;

import java.util.*;

import net.minecraft.client.particle.*;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.Event;

public class RegisterParticleProvidersEvent extends Event {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();

    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        // The provider is built here at once from a loaded sprite set, while NeoForge hands the
        // registration to the particle engine.
        providers.put(type, registration.create(SpriteSet.load(BuiltInRegistries.PARTICLE_TYPE.getKey(type))));
    }

    public Map<ParticleType<?>, ParticleProvider<?>> getProviders() { return providers; }
}
