package com.example.frostbear.neoforge;

import com.example.frostbear.platform.FrostBearPlatform;
import com.example.frostbear.platform.RegEntry;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Implements the platform registration hook with one NeoForge DeferredRegister per target
 * registry, each created on first use in the frostbear namespace. Entries arrive through register,
 * and registerAll later attaches each register to the mod bus in first-use order, which the
 * LinkedHashMap preserves.
 */
final class NeoForgePlatform implements FrostBearPlatform {
    private final Map<ResourceKey<?>, DeferredRegister<?>> registers = new LinkedHashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public <R, T extends R> RegEntry<R, T> register(
            Registry<R> registry,
            String name,
            Function<ResourceKey<R>, T> factory) {
        // The unchecked cast holds because each registry key maps only to the register created for
        // that same registry.
        DeferredRegister<R> register = (DeferredRegister<R>) registers.computeIfAbsent(
                registry.key(),
                ignored -> DeferredRegister.create(registry, "frostbear"));
        // The factory gets the full ResourceKey, registry plus frostbear-namespaced name, so the
        // object can know its own id while being built.
        DeferredHolder<R, T> holder = register.register(name, id -> factory.apply(ResourceKey.create(registry.key(), id)));
        return new RegEntry<>(holder.getKey(), holder, () -> holder);
    }

    void registerAll(IEventBus modBus) {
        registers.values().forEach(register -> register.register(modBus));
    }
}
