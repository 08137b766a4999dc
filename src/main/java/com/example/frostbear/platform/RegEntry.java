package com.example.frostbear.platform;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

/**
 * A registered entry as the platform hands it back. The value and the holder are both looked up
 * lazily, so an entry can be declared before its registry has been filled.
 */
public record RegEntry<R, T extends R>(ResourceKey<R> key, Supplier<T> value, Supplier<Holder<R>> holderSupplier) {
    /** The registered object; throws while the registry has not been filled yet. */
    public T get() {
        // The supplier is resolved on every call. Nothing is cached here.
        return value.get();
    }

    /** The registry holder, for APIs that take a Holder rather than the object. */
    public Holder<R> holder() {
        // Like get(), this resolves on each call, while key stays usable before either does.
        return holderSupplier.get();
    }
}
