// Stand-in for Minecraft's ServerAdvancementManager: advancements read from data/*/advancement.
package net.minecraft.server;

import com.google.gson.JsonObject;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.advancements.*;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.GsonHelper;

import org.jspecify.annotations.Nullable;

public class ServerAdvancementManager {
    private final Map<Identifier, AdvancementHolder> loaded = new HashMap<>();
    private Set<Identifier> all;

    /**
     * Reads the file on first request and caches the result, null included; the real manager loads
     * all advancements on reload.
     */
    public @Nullable AdvancementHolder get(Identifier id) {
        if (!loaded.containsKey(id)) {
            JsonObject json = GsonHelper.readData("advancement", id);
            AdvancementHolder holder = null;
            if (json != null) {
                Map<String, JsonObject> criteria = new LinkedHashMap<>();
                json.getAsJsonObject("criteria").entrySet().forEach(e -> criteria.put(e.getKey(), e.getValue().getAsJsonObject()));
                String parent = GsonHelper.getAsString(json, "parent", null);
                // Without requirements, every criterion is a requirement of its own.
                List<List<String>> requirements = new ArrayList<>();
                if (json.has("requirements")) {
                    json.getAsJsonArray("requirements").forEach(g -> {
                        List<String> group = new ArrayList<>();
                        g.getAsJsonArray().forEach(e -> group.add(e.getAsString()));
                        requirements.add(group);
                    });
                } else {
                    criteria.keySet().forEach(name -> requirements.add(List.of(name)));
                }
                holder = new AdvancementHolder(id, new Advancement(Optional.ofNullable(parent).map(Identifier::parse), criteria, requirements));
            }
            loaded.put(id, holder);
        }
        return loaded.get(id);
    }

    /** Awards each criterion of this trigger whose conditions the test accepts. */
    public void trigger(ServerPlayer player, String trigger, Predicate<JsonObject> conditions) {
        // The id list is read only once, so advancement files added later are never triggered.
        if (all == null) all = GsonHelper.listData("advancement").keySet();
        for (Identifier id : all) {
            AdvancementHolder advancement = get(id);
            advancement.value().criteria().forEach((name, criterion) -> {
                JsonObject given = criterion.has("conditions") ? criterion.getAsJsonObject("conditions") : new JsonObject();
                if (trigger.equals(criterion.get("trigger").getAsString()) && conditions.test(given)) {
                    player.getAdvancements().award(advancement, name);
                }
            });
        }
    }
}
