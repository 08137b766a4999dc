// Stand-in for Minecraft's Mth: math helpers.
package net.minecraft.util;

public final class Mth {
    public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
    private Mth() { }
    /**
     * Exact values here; Minecraft's Mth reads sin and cos from a precomputed table, so its
     * results differ slightly.
     */
    public static float sin(float value) { return (float) Math.sin(value); }
    public static float cos(float value) { return (float) Math.cos(value); }
    public static float clamp(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
    public static float lerp(float delta, float a, float b) { return a + delta * (b - a); }
    public static double atan2(double y, double x) { return Math.atan2(y, x); }
    public static int floor(double value) { return (int) Math.floor(value); }

    /** The angle in (-180, 180]. */
    public static float wrapDegrees(float degrees) {
        float d = degrees % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }

    /** Turns from an angle toward another by at most maxStep degrees. */
    public static float approachDegrees(float from, float to, float maxStep) {
        return from + clamp(wrapDegrees(to - from), -maxStep, maxStep);
    }
}
