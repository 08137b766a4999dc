package com.example.frostbear;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.MixinLoading;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Weaves the mod's mixins before any test class loads, since a target class loaded first stays
 * unwoven. The tests load the mod as the client, which includes the integrated server.
 */
public class MixinWeavingListener implements LauncherSessionListener {
    /**
     * JUnit opens the session before discovery loads any test class.
     */
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        // This must be CLIENT to match the side GameTestsTest loads.
        MixinLoading.weave(Dist.CLIENT);
    }
}
