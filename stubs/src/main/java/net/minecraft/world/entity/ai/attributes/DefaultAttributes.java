// Stand-in for Minecraft's DefaultAttributes: base attributes per entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

import net.minecraft.world.entity.EntityType;

/**
 * A type with no entry gives an empty supplier here; Minecraft gives null.
 */
public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    private static final AttributeSupplier EMPTY = AttributeSupplier.builder().build();
    private DefaultAttributes() { }
    public static void put(EntityType<?> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }
    public static AttributeSupplier getSupplier(EntityType<?> type) { return SUPPLIERS.getOrDefault(type, EMPTY); }
}
