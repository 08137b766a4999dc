// Stand-in for Minecraft's GsonHelper: reads the JSON data files on the classpath.
package net.minecraft.util;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.Identifier;

public final class GsonHelper {
    private GsonHelper() { }

    /** data/{namespace}/{folder}/{path}.json, or null when there is no such file. */
    public static JsonObject readData(String folder, Identifier id) {
        String name = "data/" + id.namespace() + "/" + folder + "/" + id.path() + ".json";
        try (InputStream in = GsonHelper.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) return null;
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) { throw new IllegalStateException("Cannot read " + name, e); }
    }

    public static String getAsString(JsonObject json, String key, String fallback) {
        JsonElement e = json.get(key);
        return e == null ? fallback : e.getAsString();
    }
}
