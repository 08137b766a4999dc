/*
 * Client-only NeoForge registrations: the subscriber annotation limited to the client distribution
 * wires these static handlers to the mod's events only on a physical client. They register the
 * Frost Bear model layer, renderers for the Frost Bear and ice spike entities, and the sprite-set
 * provider for the frost breath particle.
 */
package com.example.frostbear.neoforge;

import com.example.frostbear.client.FrostBearEntityModel;
import com.example.frostbear.client.FrostBearEntityRenderer;
import com.example.frostbear.client.IceSpikeEntityRenderer;
import com.example.frostbear.client.ModModelLayers;
import com.example.frostbear.client.particle.FrostBreathParticle;
import com.example.frostbear.registry.ModEntities;
import com.example.frostbear.registry.ModParticles;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

@EventBusSubscriber(modid = "frostbear", value = Dist.CLIENT)
public final class FrostBearNeoForgeClient {
    private FrostBearNeoForgeClient() {
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Given as a method reference, so the layer's model data is built when the event's caller
        // asks for it, not at this line.
        event.registerLayerDefinition(ModModelLayers.FROST_BEAR, FrostBearEntityModel::getTexturedModelData);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each entity type needs its own renderer factory; an entity type left out here would have
        // no renderer on the client.
        event.registerEntityRenderer(ModEntities.FROST_BEAR.get(), FrostBearEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.ICE_SPIKE.get(), IceSpikeEntityRenderer::new);
    }

    @SubscribeEvent
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        // registerSpriteSet passes the particle's sprite set to the factory, which is how frost
        // breath particles get their textures.
        event.registerSpriteSet(ModParticles.FROST_BREATH.get(), FrostBreathParticle.Factory::new);
    }
}
