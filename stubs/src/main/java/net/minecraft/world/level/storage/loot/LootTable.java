// Stand-in for Minecraft's LootTable: rolls the item entries of data/*/loot_table files.
package net.minecraft.world.level.storage.loot;

import com.google.gson.*;

import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.*;
import net.minecraft.world.item.*;

public final class LootTable {
    private LootTable() { }

    /**
     * Each pool rolls its number of times and takes one entry by weight; set_count sets the stack
     * size. Conditions are not read. No file gives nothing.
     */
    public static List<ItemStack> getRandomItems(Identifier table, RandomSource random) {
        List<ItemStack> drops = new ArrayList<>();
        JsonObject json = GsonHelper.readData("loot_table", table);
        if (json == null || !json.has("pools")) return drops;
        for (JsonElement poolElement : json.getAsJsonArray("pools")) {
            JsonObject pool = poolElement.getAsJsonObject();
            // bonus_rolls is not read here, unlike Minecraft, which adds it scaled by the luck of
            // the roll.
            int rolls = number(pool.get("rolls"), random);
            List<JsonObject> entries = new ArrayList<>();
            int totalWeight = 0;
            for (JsonElement e : pool.getAsJsonArray("entries")) {
                entries.add(e.getAsJsonObject());
                totalWeight += e.getAsJsonObject().has("weight") ? e.getAsJsonObject().get("weight").getAsInt() : 1;
            }
            for (int roll = 0; roll < rolls && totalWeight > 0; roll++) {
                int pick = random.nextInt(totalWeight);
                for (JsonObject entry : entries) {
                    pick -= entry.has("weight") ? entry.get("weight").getAsInt() : 1;
                    if (pick < 0) {
                        ItemStack stack = roll(entry, random);
                        if (!stack.isEmpty()) drops.add(stack);
                        break;
                    }
                }
            }
        }
        return drops;
    }

    private static ItemStack roll(JsonObject entry, RandomSource random) {
        // Only item entries drop anything here; Minecraft also rolls tag, nested table and
        // alternatives entries.
        if (!"minecraft:item".equals(entry.get("type").getAsString())) return ItemStack.EMPTY;
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString()));
        int count = 1;
        if (entry.has("functions")) {
            for (JsonElement f : entry.getAsJsonArray("functions")) {
                JsonObject function = f.getAsJsonObject();
                // Only set_count applies here; Minecraft runs every listed function.
                if ("minecraft:set_count".equals(function.get("function").getAsString())) count = number(function.get("count"), random);
            }
        }
        return item == null ? ItemStack.EMPTY : new ItemStack(item, count);
    }

    /** A constant, or a uniform range {min, max}. */
    private static int number(JsonElement value, RandomSource random) {
        // Only constants and integer min/max ranges are read here; Minecraft also takes binomial
        // and other number providers.
        if (value.isJsonPrimitive()) return value.getAsInt();
        JsonObject range = value.getAsJsonObject();
        int min = range.get("min").getAsInt();
        int max = range.get("max").getAsInt();
        return min + random.nextInt(max - min + 1);
    }
}
