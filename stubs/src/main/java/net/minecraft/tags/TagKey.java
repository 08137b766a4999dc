// Stand-in for Minecraft's TagKey: a named set of registry entries, read from data/*/tags.
package net.minecraft.tags;

import com.google.gson.*;

import java.util.*;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.util.GsonHelper;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    private static final Map<TagKey<?>, Set<Identifier>> LOADED = new HashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return new TagKey<>(registry, location);
    }

    /** Whether the entry with this id is in the tag, nested tags included. */
    public boolean contains(Identifier id) { return LOADED.computeIfAbsent(this, TagKey::load).contains(id); }

    private static Set<Identifier> load(TagKey<?> tag) {
        Set<Identifier> ids = new HashSet<>();
        // Reads one file, the first on the classpath, and ignores replace and required; Minecraft
        // merges the tag files of each data pack.
        JsonObject json = GsonHelper.readData("tags/" + tag.registry().location().path(), tag.location());
        if (json == null) return ids;
        for (JsonElement value : json.getAsJsonArray("values")) {
            String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
            if (entry.startsWith("#")) {
                ids.addAll(load(new TagKey<>(tag.registry(), Identifier.parse(entry.substring(1)))));
            } else {
                ids.add(Identifier.parse(entry));
            }
        }
        return ids;
    }
}
