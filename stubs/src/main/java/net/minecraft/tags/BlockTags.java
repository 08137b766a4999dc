// Stand-in for Minecraft's BlockTags: the vanilla block tags the mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> DIRT = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("dirt"));
    public static final TagKey<Block> ICE = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("ice"));
    public static final TagKey<Block> SNOW = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("snow"));
    public static final TagKey<Block> INCORRECT_FOR_DIAMOND_TOOL =
            TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("incorrect_for_diamond_tool"));
    private BlockTags() { }
}
