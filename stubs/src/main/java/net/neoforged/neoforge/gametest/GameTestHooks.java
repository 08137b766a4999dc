// Stand-in for NeoForge's GameTestHooks: whether game tests are on.
package net.neoforged.neoforge.gametest;

public final class GameTestHooks {
    private GameTestHooks() { }

    /** On when the neoforge.enableGameTest system property is true. */
    public static boolean isGametestEnabled() { return Boolean.getBoolean("neoforge.enableGameTest"); }
}
