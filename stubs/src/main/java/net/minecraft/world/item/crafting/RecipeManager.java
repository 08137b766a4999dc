// Stand-in for Minecraft's RecipeManager: the crafting recipes of data/*/recipe, and taking a crafting result.
package net.minecraft.world.item.crafting;

import java.util.*;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;

public class RecipeManager {
    private final Map<Identifier, CraftingRecipe> recipes = new LinkedHashMap<>();

    public RecipeManager() { GsonHelper.listData("recipe").forEach((id, json) -> recipes.put(id, new CraftingRecipe(json))); }

    public Optional<Map.Entry<Identifier, CraftingRecipe>> getRecipeFor(CraftingInput input) {
        return recipes.entrySet().stream().filter(e -> e.getValue().matches(input)).findFirst();
    }

    /**
     * Takes the result of the grid, as the result slot does: one of each stack is used up, remainders
     * take their place, and the player's recipe_crafted criteria hear of it. Empty when nothing matches.
     */
    public ItemStack craft(ServerPlayer player, CraftingInput input) {
        var recipe = getRecipeFor(input);
        if (recipe.isEmpty()) return ItemStack.EMPTY;
        ItemStack result = recipe.get().getValue().assemble(input);
        List<ItemStack> remaining = recipe.get().getValue().getRemainingItems(input);
        for (int i = 0; i < input.items().size(); i++) {
            ItemStack stack = input.items().get(i);
            if (!stack.isEmpty()) stack.shrink(1);
            if (remaining.get(i).isEmpty()) continue;
            if (stack.isEmpty()) input.items().set(i, remaining.get(i));
            else player.addItem(remaining.get(i));
        }
        player.craftedRecipe(recipe.get().getKey());
        return result;
    }
}
