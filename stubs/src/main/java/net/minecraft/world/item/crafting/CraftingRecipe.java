// Stand-in for Minecraft's CraftingRecipe: a shaped or shapeless recipe read from data/*/recipe.
package net.minecraft.world.item.crafting;

import com.google.gson.*;

import java.util.*;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.*;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;

public class CraftingRecipe {
    private final JsonObject json;

    public CraftingRecipe(JsonObject json) { this.json = json; }

    /** Shaped: the pattern at some place in the grid, nothing elsewhere. Shapeless: every ingredient once, nothing else. */
    public boolean matches(CraftingInput input) {
        if (json.get("type").getAsString().equals("minecraft:crafting_shapeless")) {
            List<ItemStack> left = new ArrayList<>(input.items().stream().filter(s -> !s.isEmpty()).toList());
            for (JsonElement ingredient : json.getAsJsonArray("ingredients")) {
                Optional<ItemStack> match = left.stream().filter(s -> accepts(ingredient.getAsString(), s)).findFirst();
                if (match.isEmpty()) return false;
                left.remove(match.get());
            }
            return left.isEmpty();
        }
        // Shaped patterns match only as written; Minecraft's shaped recipes also match the pattern
        // mirrored left to right.
        JsonArray pattern = json.getAsJsonArray("pattern");
        int h = pattern.size();
        int w = pattern.get(0).getAsString().length();
        for (int dx = 0; dx + w <= input.width(); dx++)
            for (int dy = 0; dy + h <= input.height(); dy++)
                if (matchesAt(input, pattern, dx, dy)) return true;
        return false;
    }

    private boolean matchesAt(CraftingInput input, JsonArray pattern, int dx, int dy) {
        for (int x = 0; x < input.width(); x++)
            for (int y = 0; y < input.height(); y++) {
                int px = x - dx;
                int py = y - dy;
                char key = py >= 0 && py < pattern.size() && px >= 0 && px < pattern.get(py).getAsString().length()
                        ? pattern.get(py).getAsString().charAt(px) : ' ';
                ItemStack stack = input.getItem(x, y);
                if (key == ' ' ? !stack.isEmpty() : !accepts(json.getAsJsonObject("key").get(String.valueOf(key)).getAsString(), stack)) return false;
            }
        return true;
    }

    /** An item id, or a #tag. */
    private static boolean accepts(String ingredient, ItemStack stack) {
        return ingredient.startsWith("#") ? stack.is(TagKey.create(Registries.ITEM, Identifier.parse(ingredient.substring(1))))
                : stack.is(BuiltInRegistries.ITEM.getValue(Identifier.parse(ingredient)));
    }

    public ItemStack assemble(CraftingInput input, RegistryAccess registries) {
        JsonObject result = json.getAsJsonObject("result");
        return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(result.get("id").getAsString())),
                result.has("count") ? result.get("count").getAsInt() : 1);
    }

    /** What stays in each slot once one of each stack is used up. */
    public List<ItemStack> getRemainingItems(CraftingInput input) {
        List<ItemStack> remaining = new ArrayList<>();
        for (ItemStack stack : input.items()) {
            Item remainder = stack.isEmpty() ? null : stack.getItem().properties().craftRemainder();
            remaining.add(remainder != null ? new ItemStack(remainder) : ItemStack.EMPTY);
        }
        return remaining;
    }
}
