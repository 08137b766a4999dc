// Stand-in for Minecraft's EntityTypeTags: the vanilla entity type tags the mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;

public final class EntityTypeTags {
    public static final TagKey<EntityType<?>> FREEZE_IMMUNE_ENTITY_TYPES =
            TagKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("freeze_immune_entity_types"));
    private EntityTypeTags() { }
}
