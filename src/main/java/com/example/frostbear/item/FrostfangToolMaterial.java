/*
 * Holds one ToolMaterial for Frostfang: diamond-tier block drops, 2200 durability, mining speed
 * 8.0, attack bonus 3.0, enchantability 14, and repair by any item in the
 * frostbear:repairs_frostfang item tag.
 */
package com.example.frostbear.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public final class FrostfangToolMaterial {
    public static final TagKey<Item> REPAIR_ITEMS = TagKey.create(Registries.ITEM,
            Identifier.fromNamespaceAndPath("frostbear", "repairs_frostfang"));
    public static final ToolMaterial INSTANCE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_DIAMOND_TOOL,
            2200,
            8.0F,
            3.0F,
            14,
            REPAIR_ITEMS
    );

    private FrostfangToolMaterial() {
    }
}
