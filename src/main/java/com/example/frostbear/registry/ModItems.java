/*
 * Registers the mod's items through the platform hook and places them in vanilla creative tabs.
 * register builds Item.Properties that already carry the registry key, applies each item's
 * settings and hands them to the item's constructor. Two factories read other entries: the trophy
 * reads its block from ModBlocks and the spawn egg reads its entity type from ModEntities, so
 * those entries must be available when these factories run. addToCreativeTab maps each handled tab
 * key to the items it receives.
 */
package com.example.frostbear.registry;

import com.example.frostbear.FrostBear;
import com.example.frostbear.item.FrostfangItem;
import com.example.frostbear.item.FrostfangToolMaterial;
import com.example.frostbear.item.FrozenHeartItem;
import com.example.frostbear.item.FrozenHeartTrophyItem;
import com.example.frostbear.item.GlacialCoreItem;
import com.example.frostbear.item.WarmingStewItem;
import com.example.frostbear.platform.RegEntry;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.ItemLike;

/** Shared items, the frost-bear spawn egg, and vanilla creative-mode insertions. */
public final class ModItems {
    private ModItems() {
    }

    /**
     * Stacks to 16 with epic rarity.
     */
    public static final RegEntry<Item, FrozenHeartItem> FROST_HEART = register("frost_heart",
            FrozenHeartItem::new, settings -> settings.stacksTo(16).rarity(Rarity.EPIC));

    public static final RegEntry<Item, GlacialCoreItem> GLACIAL_CORE = register("glacial_core",
            GlacialCoreItem::new, settings -> settings.rarity(Rarity.EPIC));

    /**
     * A single epic sword; 3.0 and -2.4 are the attack damage and attack speed values passed with
     * the Frostfang tool material.
     */
    public static final RegEntry<Item, FrostfangItem> FROSTFANG = register("frostfang",
            FrostfangItem::new, settings -> settings.rarity(Rarity.EPIC).stacksTo(1)
                    .sword(FrostfangToolMaterial.INSTANCE, 3.0F, -2.4F));

    /**
     * Stacks to 1, uses WarmingStewItem.FOOD as its food, and leaves a bowl once eaten.
     */
    public static final RegEntry<Item, WarmingStewItem> WARMING_STEW = register("warming_stew",
            WarmingStewItem::new, settings -> settings.stacksTo(1).food(WarmingStewItem.FOOD).usingConvertsTo(Items.BOWL));

    /**
     * Calls get() on the block entry inside the factory, so the block must already be registered;
     * useBlockDescriptionPrefix makes the item use the block's translation key.
     */
    public static final RegEntry<Item, FrozenHeartTrophyItem> FROZEN_HEART_TROPHY = register("frozen_heart_trophy",
            settings -> new FrozenHeartTrophyItem(ModBlocks.FROZEN_HEART_TROPHY.get(), settings),
            settings -> settings.rarity(Rarity.RARE).useBlockDescriptionPrefix());

    /**
     * Binds the egg to the frost bear entity type, reading that entry inside the factory when it
     * runs.
     */
    public static final RegEntry<Item, SpawnEggItem> FROST_BEAR_SPAWN_EGG = register("frost_bear_spawn_egg",
            SpawnEggItem::new, settings -> settings.spawnEgg(ModEntities.FROST_BEAR.get()));

    /**
     * Keys in the vanilla namespace that point at existing creative tabs; none are created here.
     */
    private static final ResourceKey<CreativeModeTab> SPAWN_EGGS_TAB = vanillaTab("spawn_eggs");
    private static final ResourceKey<CreativeModeTab> INGREDIENTS_TAB = vanillaTab("ingredients");
    private static final ResourceKey<CreativeModeTab> COMBAT_TAB = vanillaTab("combat");
    private static final ResourceKey<CreativeModeTab> FOOD_TAB = vanillaTab("food_and_drinks");
    private static final ResourceKey<CreativeModeTab> FUNCTIONAL_TAB = vanillaTab("functional_blocks");
    /**
     * The tabs that addToCreativeTab fills; any other key passed to it adds nothing.
     */
    public static final List<ResourceKey<CreativeModeTab>> CREATIVE_TABS = List.of(SPAWN_EGGS_TAB, INGREDIENTS_TAB,
            COMBAT_TAB, FOOD_TAB, FUNCTIONAL_TAB);

    private static ResourceKey<CreativeModeTab> vanillaTab(String path) {
        return ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(path));
    }

    /**
     * Order matters: setId runs before the per-item settings, and the factory gets the finished
     * properties, so every item's properties carry its registry key.
     */
    private static <T extends Item> RegEntry<Item, T> register(String id, Function<Item.Properties, T> factory,
                                                               UnaryOperator<Item.Properties> settings) {
        return FrostBear.platform().register(
                BuiltInRegistries.ITEM,
                id,
                key -> factory.apply(settings.apply(new Item.Properties().setId(key))));
    }

    /** Adds this mod's items to the matching vanilla creative tab. */
    public static void addToCreativeTab(ResourceKey<CreativeModeTab> tab, Consumer<ItemLike> output) {
        // Tab keys are compared by equals; an unmatched tab falls through every branch and the
        // output receives nothing.
        if (tab.equals(SPAWN_EGGS_TAB)) {
            output.accept(FROST_BEAR_SPAWN_EGG.get());
        } else if (tab.equals(INGREDIENTS_TAB)) {
            output.accept(FROST_HEART.get());
            output.accept(GLACIAL_CORE.get());
        } else if (tab.equals(COMBAT_TAB)) {
            output.accept(FROSTFANG.get());
        } else if (tab.equals(FOOD_TAB)) {
            output.accept(WARMING_STEW.get());
        } else if (tab.equals(FUNCTIONAL_TAB)) {
            output.accept(FROZEN_HEART_TROPHY.get());
        }
    }

    public static void init() {
        FrostBear.LOGGER.info("[FrostBear] Registering items");
    }
}
