// Stand-in for Minecraft's DamageSources: makes damage sources of the registered types.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final Registry<DamageType> types;
    public DamageSources(Registry<DamageType> types) { this.types = types; }

    public DamageSource source(ResourceKey<DamageType> key, Entity entity) {
        return new DamageSource(types.getOrThrow(key), entity);
    }

    /**
     * A new source per call; Minecraft's DamageSources caches one instance for each entity-less
     * kind like this.
     */
    public DamageSource freeze() { return source(DamageTypes.FREEZE, null); }
    public DamageSource mobAttack(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob); }
    public DamageSource playerAttack(Player player) { return source(DamageTypes.PLAYER_ATTACK, player); }
    public DamageSource fall() { return source(DamageTypes.FALL, null); }
    public DamageSource inFire() { return source(DamageTypes.IN_FIRE, null); }
    public DamageSource lava() { return source(DamageTypes.LAVA, null); }
}
