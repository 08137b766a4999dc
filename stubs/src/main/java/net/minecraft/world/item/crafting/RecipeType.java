// Stand-in for Minecraft's RecipeType: the kind of recipe a lookup asks for; the stand-in knows crafting only.
package net.minecraft.world.item.crafting;

public interface RecipeType<T> {
    RecipeType<CraftingRecipe> CRAFTING = new RecipeType<>() { };
}
