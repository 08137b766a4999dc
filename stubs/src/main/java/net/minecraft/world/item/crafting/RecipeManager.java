// Stand-in for Minecraft's RecipeManager: the crafting recipes of data/*/recipe.
package net.minecraft.world.item.crafting;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final List<RecipeHolder<CraftingRecipe>> recipes = new ArrayList<>();

    public RecipeManager() {
        GsonHelper.listData("recipe").forEach((id, json) ->
                recipes.add(new RecipeHolder<>(new ResourceKey<>(Identifier.withDefaultNamespace("recipe"), id), new CraftingRecipe(json))));
    }

    /** The first recipe of the type that matches the input. */
    public Optional<RecipeHolder<CraftingRecipe>> getRecipeFor(RecipeType<CraftingRecipe> type, CraftingInput input, Level level) {
        // The type and level are ignored; Minecraft looks up recipes of the asked type only.
        return recipes.stream().filter(r -> r.value().matches(input)).findFirst();
    }
}
