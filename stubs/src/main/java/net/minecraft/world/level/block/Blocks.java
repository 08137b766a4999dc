// Stand-in for Minecraft's Blocks: the vanilla blocks the mod, its tests and the worlds use.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Only these blocks exist in this stub, where Minecraft's Blocks registers every vanilla block.
 */
public final class Blocks {
    public static final Block AIR = register("air", Properties.of().air());
    public static final Block STONE = register("stone", Properties.of().strength(1.5F));
    public static final Block BEDROCK = register("bedrock", Properties.of().strength(-1.0F));
    public static final Block DIRT = register("dirt", Properties.of().strength(0.5F));
    public static final Block SNOW = register("snow", Properties.of().strength(0.1F).noCollision().replaceable());
    public static final Block SNOW_BLOCK = register("snow_block", Properties.of().strength(0.2F));
    public static final Block ICE = register("ice", Properties.of().strength(0.5F));
    public static final Block PACKED_ICE = register("packed_ice", Properties.of().strength(0.5F));
    public static final Block BLUE_ICE = register("blue_ice", Properties.of().strength(2.8F));
    public static final Block GLASS = register("glass", Properties.of().strength(0.3F));
    public static final Block OAK_LEAVES = register("oak_leaves", Properties.of().strength(0.2F));
    public static final Block OAK_PLANKS = register("oak_planks", Properties.of().strength(2.0F));
    /**
     * Water and lava here are plain blocks with a liquid flag and no level property or fluid.
     */
    public static final Block WATER = register("water", Properties.of().strength(100.0F).liquid());
    public static final Block LAVA = register("lava", Properties.of().strength(100.0F).liquid().lightLevel(s -> 15));
    public static final Block FIRE = register("fire", Properties.of().noCollision().replaceable().lightLevel(s -> 15));
    /**
     * Only the lit property; Minecraft's campfire also has facing, signal fire and waterlogged
     * properties.
     */
    public static final Block CAMPFIRE = register("campfire", new Block(Properties.of().strength(2.0F)
            .lightLevel(s -> s.getValue(BlockStateProperties.LIT) ? 15 : 0)) {
        {
            registerDefaultState(defaultBlockState().setValue(BlockStateProperties.LIT, true));
        }

        @Override
        protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
            builder.add(BlockStateProperties.LIT);
        }
    });
    private Blocks() { }
    private static Block register(String name, Properties properties) { return register(name, new Block(properties)); }

    private static Block register(String name, Block block) {
        Identifier id = Identifier.withDefaultNamespace(name);
        block.properties().setId(ResourceKey.create(Registries.BLOCK, id));
        BuiltInRegistries.BLOCK.register(id, block);
        return block;
    }
}
