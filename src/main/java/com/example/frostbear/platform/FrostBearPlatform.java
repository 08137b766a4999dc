package com.example.frostbear.platform;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/** Loader hook the platform modules implement. */
public interface FrostBearPlatform {
    <R, T extends R> RegEntry<R, T> register(Registry<R> registry, String id, Function<ResourceKey<R>, T> factory);
}
