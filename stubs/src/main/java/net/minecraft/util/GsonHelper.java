// Stand-in for Minecraft's GsonHelper: reads the JSON data files on the classpath.
package net.minecraft.util;

import com.google.gson.*;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

import net.minecraft.resources.Identifier;

public final class GsonHelper {
    private GsonHelper() { }

    /** Every data/{namespace}/{folder}/**.json in the classpath's folders, by id. */
    public static Map<Identifier, JsonObject> listData(String folder) {
        Map<Identifier, JsonObject> all = new LinkedHashMap<>();
        try {
            for (URL root : Collections.list(GsonHelper.class.getClassLoader().getResources("data"))) {
                // Only directory roots are scanned, so data inside jar files is skipped, unlike
                // Minecraft, which also loads data packs from jars.
                if (!root.getProtocol().equals("file")) continue;
                try (var namespaces = Files.list(Path.of(root.toURI()))) {
                    for (Path ns : namespaces.toList()) {
                        Path dir = ns.resolve(folder);
                        if (!Files.isDirectory(dir)) continue;
                        try (var files = Files.walk(dir)) {
                            for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                                String path = dir.relativize(file).toString().replace(File.separatorChar, '/');
                                Identifier id = Identifier.fromNamespaceAndPath(ns.getFileName().toString(), path.substring(0, path.length() - 5));
                                all.put(id, readData(folder, id));
                            }
                        }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot list data/*/" + folder, e);
        }
        return all;
    }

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
