// Stand-in for NeoForge's RegisterSpawnPlacementsEvent: spawn rules for entity types.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;

public class RegisterSpawnPlacementsEvent extends Event {
    /** Every operation sets the rule here, as no type has one before. */
    public <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placement, Heightmap.Types heightmap,
                                            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        SpawnPlacements.register(type, placement, heightmap, predicate);
    }

    /**
     * NeoForge also offers AND and OR.
     */
    public enum Operation {
        REPLACE
    }
}
