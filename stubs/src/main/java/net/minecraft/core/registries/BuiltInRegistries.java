// Stand-in for Minecraft's BuiltInRegistries: the static registries, in load order.
package net.minecraft.core.registries;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(Registries.SOUND_EVENT);
    public static final Registry<MobEffect> MOB_EFFECT = new Registry<>(Registries.MOB_EFFECT);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = new Registry<>(Registries.PARTICLE_TYPE);
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registries.ENTITY_TYPE);
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<Consumer<GameTestHelper>> TEST_FUNCTION = new Registry<>(Registries.TEST_FUNCTION);
    /** The order the loader fills them in: items may name blocks and entity types. */
    public static final List<Registry<?>> ALL = List.of(SOUND_EVENT, MOB_EFFECT, PARTICLE_TYPE, ENTITY_TYPE, BLOCK, ITEM, TEST_FUNCTION);
    private BuiltInRegistries() { }
}
