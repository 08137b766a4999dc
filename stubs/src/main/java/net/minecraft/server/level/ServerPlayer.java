// Stand-in for Minecraft's ServerPlayer: a player on the server, with its advancements and the triggers its acts fire.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

public class ServerPlayer extends Player {
    private final PlayerAdvancements advancements;

    public ServerPlayer(ServerLevel level) {
        super(level);
        this.advancements = new PlayerAdvancements(this);
    }

    public PlayerAdvancements getAdvancements() { return advancements; }

    /** The player_killed_entity trigger, with the killed entity's type. */
    @Override
    public void killedEntity(ServerLevel level, LivingEntity killed, DamageSource source) {
        // Only the entity type is matched here; the game tests the full entity predicate.
        String type = BuiltInRegistries.ENTITY_TYPE.getKey(killed.getType()).toString();
        level.getServer().getAdvancements().trigger(this, "minecraft:player_killed_entity",
                c -> !c.has("entity") || type.equals(c.getAsJsonObject("entity").get("type").getAsString()));
    }

    /** The recipe_crafted trigger, with the recipe's id. */
    public void triggerRecipeCrafted(RecipeHolder<?> recipe, List<ItemStack> items) {
        ((ServerLevel) level()).getServer().getAdvancements().trigger(this, "minecraft:recipe_crafted",
                c -> recipe.id().location().toString().equals(c.get("recipe_id").getAsString()));
    }
}
