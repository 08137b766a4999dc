// Stand-in for Minecraft's ServerAdvancementManager: advancements read from data/*/advancement.
package net.minecraft.server;

import com.google.gson.JsonObject;

import java.util.*;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.util.GsonHelper;

import org.jspecify.annotations.Nullable;

public class ServerAdvancementManager {
    private final Map<Identifier, AdvancementHolder> loaded = new HashMap<>();

    public @Nullable AdvancementHolder get(Identifier id) {
        if (!loaded.containsKey(id)) {
            JsonObject json = GsonHelper.readData("advancement", id);
            AdvancementHolder holder = null;
            if (json != null) {
                Map<String, JsonObject> criteria = new LinkedHashMap<>();
                json.getAsJsonObject("criteria").entrySet().forEach(e -> criteria.put(e.getKey(), e.getValue().getAsJsonObject()));
                String parent = GsonHelper.getAsString(json, "parent", null);
                holder = new AdvancementHolder(id, parent == null ? null : Identifier.parse(parent), criteria);
            }
            loaded.put(id, holder);
        }
        return loaded.get(id);
    }
}
