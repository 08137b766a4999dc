/*
 * Loads the mod for the client side and checks what it registered: how many entries it put in its
 * own namespace across six registries, the Frost Bear's default max health, and which items each
 * creative tab received. Every other creative tab is expected to stay empty.
 */
package com.example.frostbear;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.frostbear.registry.ModEntities;
import com.example.frostbear.registry.ModItems;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;

class ModLoadingTest {
    /**
     * Counts only keys whose namespace equals FrostBear.MOD_ID, so vanilla entries and any other
     * mod's entries in the same registry are not counted.
     */
    private static long ownEntries(Registry<?> registry) {
        return registry.entries().stream().filter(e -> e.key().location().namespace().equals(FrostBear.MOD_ID)).count();
    }

    @Test
    void loadingRegistersEverythingAndFillsTheCreativeTabs() {
        ModLoader.load(Dist.CLIENT);
        // The counts are compared as one list so a failure shows all six at once, in the order the
        // registries are listed: 10 sounds, 3 effects, 1 particle type, 2 entity types, 1 block
        // and 6 items.
        assertEquals(List.of(10L, 3L, 1L, 2L, 1L, 6L), List.of(ownEntries(BuiltInRegistries.SOUND_EVENT),
                ownEntries(BuiltInRegistries.MOB_EFFECT), ownEntries(BuiltInRegistries.PARTICLE_TYPE),
                ownEntries(BuiltInRegistries.ENTITY_TYPE), ownEntries(BuiltInRegistries.BLOCK), ownEntries(BuiltInRegistries.ITEM)));
        // 300 is the base max health in the Frost Bear's registered default attribute supplier.
        assertEquals(300.0, DefaultAttributes.getSupplier(ModEntities.FROST_BEAR.get()).getBaseValue(Attributes.MAX_HEALTH));

        Map<String, List<Object>> expected = Map.of(
                "spawn_eggs", List.of(ModItems.FROST_BEAR_SPAWN_EGG.get()),
                "ingredients", List.of(ModItems.FROST_HEART.get(), ModItems.GLACIAL_CORE.get()),
                "combat", List.of(ModItems.FROSTFANG.get()),
                "food_and_drinks", List.of(ModItems.WARMING_STEW.get()),
                "functional_blocks", List.of(ModItems.FROZEN_HEART_TROPHY.get()));
        // The loop walks every tab ModLoader filled, not only the five in the map, so any other
        // tab must be empty, and each tab's id is the failure message.
        ModLoader.CREATIVE_TABS.forEach((tab, contents) -> assertEquals(
                expected.getOrDefault(tab.location().path(), List.of()),
                contents.stream().map(ItemStack::getItem).toList(), tab.location().toString()));
    }
}
