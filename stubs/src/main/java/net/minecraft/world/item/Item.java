// Stand-in for Minecraft's Item: a kind of item and what using it does.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Consumer;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    private static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final Properties properties;
    public Item(Properties properties) { this.properties = properties; }
    /**
     * A block that has no item gives null in this stub; Minecraft gives air.
     */
    public static Item byBlock(Block block) { return BY_BLOCK.get(block); }
    static void registerBlock(Block block, Item item) { BY_BLOCK.put(block, item); }
    public Properties properties() { return properties; }
    @Override
    public Item asItem() { return this; }

    public InteractionResult use(Level level, Player user, InteractionHand hand) {
        FoodProperties food = properties.food;
        if (food != null && user.canEat(food.canAlwaysEat())) {
            user.startUsingItem(hand);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    /** Ticks it takes to use the item up, 0 for items that are not used over time. */
    public int getUseDuration(ItemStack stack, LivingEntity user) { return properties.food != null ? 32 : 0; }

    /** Eats food; returns what stays in the hand. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity user) {
        if (properties.food != null && user instanceof Player player) {
            player.getFoodData().eat(properties.food);
            if (!player.isCreative()) {
                stack.shrink(1);
                if (properties.usingConvertsTo != null) {
                    ItemStack remainder = new ItemStack(properties.usingConvertsTo);
                    if (stack.isEmpty()) return remainder;
                    player.addItem(remainder);
                }
            }
        }
        return stack;
    }

    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (stack.isDamageableItem()) stack.setDamageValue(stack.getDamageValue() + 1);
    }

    public float getAttackDamageBonus(Entity entity, float damage, DamageSource damageSource) { return 0.0F; }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> consumer, TooltipFlag flag) {
    }

    public boolean isValidRepairItem(ItemStack stack, ItemStack repair) {
        return properties.repairItems != null && repair.is(properties.repairItems);
    }

    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() { };
    }

    public static class Properties {
        int maxDamage;
        float attackDamage;
        TagKey<Item> repairItems;
        FoodProperties food;
        Item usingConvertsTo;
        boolean blockDescription;
        EntityType<?> spawnEgg;
        Item craftRemainder;

        /** The stand-in keeps items by registry, and stacks without limit. */
        public Properties setId(ResourceKey<Item> id) { return this; }
        public Properties stacksTo(int maxStackSize) { return this; }

        public Properties durability(int maxDamage) {
            // Minecraft also sets the stack size to one and the damage to zero; this stub records
            // only the maximum.
            this.maxDamage = maxDamage;
            return this;
        }

        /**
         * The rarity is ignored here; Minecraft uses it to colour the item's name.
         */
        public Properties rarity(Rarity rarity) { return this; }

        /** A sword of the material: its durability and repair items, and the hit's damage on top of the wielder's. */
        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
            // The attack speed is ignored here; Minecraft turns it into an attack speed modifier
            // and also gives swords mining rules for blocks such as cobwebs.
            this.attackDamage = material.attackDamageBonus() + attackDamage;
            this.repairItems = material.repairItems();
            return durability(material.durability());
        }

        public Properties food(FoodProperties food) {
            this.food = food;
            return this;
        }

        public Properties usingConvertsTo(Item item) {
            this.usingConvertsTo = item;
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            this.blockDescription = true;
            return this;
        }

        /** What stays in the crafting grid when this item is used up, e.g. the bottle of a honey bottle. */
        public Properties craftRemainder(Item item) {
            this.craftRemainder = item;
            return this;
        }

        public Item craftRemainder() { return craftRemainder; }

        public Properties spawnEgg(EntityType<?> type) {
            this.spawnEgg = type;
            return this;
        }

        public int maxDamage() { return maxDamage; }
        public float attackDamage() { return attackDamage; }
        public EntityType<?> spawnEggType() { return spawnEgg; }
    }
}
