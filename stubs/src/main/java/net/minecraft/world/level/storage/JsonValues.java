// Stand-in for Minecraft's TagValueOutput and TagValueInput: an entity's saved values in a JSON object.
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;

public record JsonValues(JsonObject json) implements ValueOutput, ValueInput {
    @Override public void putBoolean(String key, boolean value) { json.addProperty(key, value); }
    @Override public void putInt(String key, int value) { json.addProperty(key, value); }
    @Override public void putDouble(String key, double value) { json.addProperty(key, value); }
    @Override public boolean getBooleanOr(String key, boolean fallback) { return json.has(key) ? json.get(key).getAsBoolean() : fallback; }
    /**
     * A value of another type throws here; Minecraft's TagValueInput returns the fallback instead.
     */
    @Override public int getIntOr(String key, int fallback) { return json.has(key) ? json.get(key).getAsInt() : fallback; }
    @Override public double getDoubleOr(String key, double fallback) { return json.has(key) ? json.get(key).getAsDouble() : fallback; }
}
