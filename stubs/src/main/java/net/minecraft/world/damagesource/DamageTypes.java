// Stand-in for Minecraft's DamageTypes: the vanilla damage types.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public final class DamageTypes {
    public static final ResourceKey<DamageType> GENERIC = key("generic");
    public static final ResourceKey<DamageType> FREEZE = key("freeze");
    public static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    public static final ResourceKey<DamageType> FALL = key("fall");
    public static final ResourceKey<DamageType> IN_FIRE = key("in_fire");
    public static final ResourceKey<DamageType> ON_FIRE = key("on_fire");
    public static final ResourceKey<DamageType> LAVA = key("lava");
    private DamageTypes() { }

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(name));
    }

    /** The damage type registry: the vanilla types, then any data file asked for by id. */
    public static Registry<DamageType> createRegistry() {
        Registry<DamageType> registry = new Registry<>(Registries.DAMAGE_TYPE, DamageType::load);
        for (ResourceKey<DamageType> key : new ResourceKey[] {GENERIC, FREEZE, MOB_ATTACK, PLAYER_ATTACK, FALL, IN_FIRE, ON_FIRE, LAVA}) {
            // Each type takes its path as message id and 0.1 exhaustion; vanilla differs, e.g.
            // mob_attack's id is mob and fall's exhaustion 0.
            registry.register(key.location(), new DamageType(key.location().path(), 0.1F));
        }
        return registry;
    }
}
