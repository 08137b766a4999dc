/*
 * Registers the frost bear and ice spike entity types through the platform hook. Each type comes
 * from a builder that register turns into a factory. The platform calls that factory with the
 * registry key and builds the type from it. init only logs; calling it forces the static fields to
 * initialize.
 */
package com.example.frostbear.registry;

import com.example.frostbear.FrostBear;
import com.example.frostbear.entity.FrostBearEntity;
import com.example.frostbear.entity.IceSpikeEntity;
import com.example.frostbear.platform.RegEntry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

/** Shared entity types registered through the active platform. */
public final class ModEntities {
    private ModEntities() {}

    /**
     * Hitbox 2.2 blocks wide and 3.0 tall, in the monster category; clientTrackingRange is
     * measured in chunks.
     */
    public static final RegEntry<EntityType<?>, EntityType<FrostBearEntity>> FROST_BEAR = register("frost_bear",
            EntityType.Builder.of(FrostBearEntity::new, MobCategory.MONSTER)
                    .sized(2.2F, 3.0F)
                    .clientTrackingRange(12));

    /**
     * noSave keeps spikes out of saved chunk data, so any spike still present is lost when its
     * chunk unloads.
     */
    public static final RegEntry<EntityType<?>, EntityType<IceSpikeEntity>> ICE_SPIKE = register("ice_spike",
            EntityType.Builder.of(IceSpikeEntity::new, MobCategory.MISC)
                    .sized(1.0F, 2.0F)
                    .clientTrackingRange(10).noSave());

    /**
     * builder::build is passed as the factory, so the type is built with the resource key the
     * platform supplies.
     */
    private static <T extends Entity> RegEntry<EntityType<?>, EntityType<T>> register(String id, EntityType.Builder<T> builder) {
        return FrostBear.platform().register(
                BuiltInRegistries.ENTITY_TYPE,
                id,
                builder::build);
    }

    public static void init() {
        FrostBear.LOGGER.info("[FrostBear] Registering entities");
    }
}
