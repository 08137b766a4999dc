// Stand-in for FML's mod loading: what NeoForge does at start for this mod, and no more.
package net.neoforged.fml;

import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTestInstance;
import net.minecraft.resources.*;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.loading.MixinLoading;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.gametest.GameTestHooks;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    /** The mod's entry class and its event bus subscribers; NeoForge finds them by their annotations. */
    private static final String MOD_CLASS = "com.example.frostbear.neoforge.FrostBearNeoForge";
    private static final String[] SUBSCRIBERS = {"com.example.frostbear.neoforge.FrostBearNeoForgeClient"};
    private static Dist loadedDist;
    private static IEventBus modBus;
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> CREATIVE_TABS = new HashMap<>();
    public static final Map<Identifier, GameTestInstance> GAME_TESTS = new LinkedHashMap<>();
    /** What the client registration events collected; null unless loaded on the client. */
    public static EntityRenderersEvent.RegisterLayerDefinitions layerDefinitions;
    public static EntityRenderersEvent.RegisterRenderers entityRenderers;
    public static RegisterParticleProvidersEvent particleProviders;

    private ModLoader() {
    }

    /** Loads the mod once per process, on the given side. */
    public static synchronized void load(Dist dist) {
        // First, so that no mixin target class loads unwoven.
        MixinLoading.weave(dist);
        if (loadedDist != null) return;
        loadedDist = dist;
        try {
            // Vanilla content registers itself before any mod does.
            Class.forName(Blocks.class.getName());
            Class.forName(Items.class.getName());
            Class.forName(EntityType.class.getName());
            Class.forName(MobEffects.class.getName());
            modBus = BusBuilder.builder().build();
            // Only this one entry class is constructed, whereas NeoForge builds every @Mod class
            // it finds.
            Class.forName(MOD_CLASS).getConstructor(IEventBus.class).newInstance(modBus);
            for (String name : SUBSCRIBERS) {
                Class<?> subscriber = Class.forName(name);
                // A listed class without EventBusSubscriber throws here, whereas NeoForge only
                // picks up annotated classes.
                if (List.of(subscriber.getAnnotation(EventBusSubscriber.class).value()).contains(dist)) modBus.register(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the mod", e);
        }
        BuiltInRegistries.ALL.forEach(registry -> post(new RegisterEvent(registry)));
        post(new EntityAttributeCreationEvent());
        post(new RegisterSpawnPlacementsEvent());
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.ALL) {
            CREATIVE_TABS.put(tab, post(new BuildCreativeModeTabContentsEvent(tab)).getContents());
        }
        if (GameTestHooks.isGametestEnabled()) GAME_TESTS.putAll(post(new RegisterGameTestsEvent()).getTests());
        if (dist == Dist.CLIENT) {
            layerDefinitions = post(new EntityRenderersEvent.RegisterLayerDefinitions());
            entityRenderers = post(new EntityRenderersEvent.RegisterRenderers());
            particleProviders = post(new RegisterParticleProvidersEvent());
        }
    }

    /** Posts an event on the mod bus, as NeoForge does during loading. */
    public static <T extends Event> T post(T event) {
        return modBus.post(event);
    }
}
