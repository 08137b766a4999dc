// Stand-in for Minecraft's Items: the vanilla items the mod and its data use.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

/**
 * Only these eight items exist in this stub, where Minecraft's Items registers every vanilla item.
 */
public final class Items {
    public static final Item BOWL = register("bowl", new Item.Properties());
    public static final Item STICK = register("stick", new Item.Properties());
    public static final Item GLASS_BOTTLE = register("glass_bottle", new Item.Properties());
    public static final Item HONEY_BOTTLE = register("honey_bottle", new Item.Properties().stacksTo(16).craftRemainder(GLASS_BOTTLE));
    public static final Item BAKED_POTATO = register("baked_potato", new Item.Properties());
    public static final Item ICE = block(Blocks.ICE);
    public static final Item PACKED_ICE = block(Blocks.PACKED_ICE);
    public static final Item DIRT = block(Blocks.DIRT);
    private Items() { }

    private static Item register(String name, Item.Properties properties) {
        Identifier id = Identifier.withDefaultNamespace(name);
        Item item = new Item(properties.setId(ResourceKey.create(Registries.ITEM, id)));
        BuiltInRegistries.ITEM.register(id, item);
        return item;
    }

    private static Item block(Block block) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        Item item = new BlockItem(block, new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).useBlockDescriptionPrefix());
        BuiltInRegistries.ITEM.register(id, item);
        return item;
    }
}
