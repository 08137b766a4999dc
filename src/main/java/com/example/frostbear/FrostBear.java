/*
 * Holds the mod's shared identity and the loader platform it receives at startup. init must run
 * before platform() is called, since init stores the platform that platform() otherwise refuses to
 * return. init then calls each registry's init in a fixed sequence. id builds identifiers under
 * the mod's own namespace.
 */
package com.example.frostbear;

import com.example.frostbear.platform.FrostBearPlatform;
import com.example.frostbear.registry.ModBlocks;
import com.example.frostbear.registry.ModEffects;
import com.example.frostbear.registry.ModEntities;
import com.example.frostbear.registry.ModItems;
import com.example.frostbear.registry.ModParticles;
import com.example.frostbear.registry.ModSounds;

import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FrostBear {
    public static final String MOD_ID = "frostbear";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static FrostBearPlatform platform;

    private FrostBear() {}

    /** Stores the loader platform and runs every registry in order. */
    public static void init(FrostBearPlatform loaderPlatform) {
        platform = loaderPlatform;
        LOGGER.info("[FrostBear] The frozen north stirs...");
        ModSounds.init();
        ModEffects.init();
        ModParticles.init();
        ModEntities.init();
        ModBlocks.init();
        ModItems.init();
    }

    public static FrostBearPlatform platform() {
        // Fails at once instead of returning null when called before init.
        if (platform == null) throw new IllegalStateException("FrostBear.init has not run yet");
        return platform;
    }

    /** Mod-namespaced identifier factory. */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
