// Stand-in for NeoForge's DeferredHolder: a registry entry to be, and its value once registered.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.*;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final Registry<R> registry;
    private final ResourceKey<R> key;

    DeferredHolder(Registry<R> registry, ResourceKey<R> key) {
        this.registry = registry;
        this.key = key;
    }

    public ResourceKey<R> getKey() { return key; }
    @Override
    public ResourceKey<R> key() { return key; }
    @Override
    public R value() {
        R value = registry.getValue(key);
        // NeoForge throws a NullPointerException for an unbound value instead.
        if (value == null) throw new IllegalStateException("Registry entry not present: " + key.location());
        return value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() { return (T) value(); }

    /** Equal to the registry's own holder of the same key, as one entry. */
    @Override
    public boolean equals(Object o) { return o instanceof Holder<?> h && key.equals(h.key()); }
    @Override
    public int hashCode() { return key.hashCode(); }
}
