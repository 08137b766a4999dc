// Stand-in for Minecraft's BuiltinStructures: the vanilla structure keys.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public final class BuiltinStructures {
    public static final ResourceKey<Structure> IGLOO = ResourceKey.create(Registries.STRUCTURE, Identifier.withDefaultNamespace("igloo"));
    private BuiltinStructures() { }

    /** The structure registry of a world: the igloo. */
    public static Registry<Structure> createRegistry() {
        // Holds only the igloo, whereas a real world's registry holds every vanilla structure.
        Registry<Structure> registry = new Registry<>(Registries.STRUCTURE);
        registry.register(IGLOO.location(), new Structure() { });
        return registry;
    }
}
