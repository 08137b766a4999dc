// Stand-in for Minecraft's Registry: entries by id, in registration order.
package net.minecraft.core;

import java.util.*;
import java.util.function.Function;

import net.minecraft.resources.*;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    /** For data-driven registries: reads an entry the first time it is asked for. */
    private final Function<Identifier, T> loader;
    public Registry(ResourceKey<? extends Registry<T>> key) { this(key, id -> null); }

    public Registry(ResourceKey<? extends Registry<T>> key, Function<Identifier, T> loader) {
        this.key = key;
        this.loader = loader;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    public Holder.Reference<T> register(Identifier id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        Holder.Reference<T> ref = new Holder.Reference<>(ResourceKey.create(key, id), value);
        byId.put(id, ref);
        byValue.put(value, ref);
        return ref;
    }

    public Holder.Reference<T> get(Identifier id) {
        Holder.Reference<T> ref = byId.get(id);
        // A missing entry is read through the loader and registered on first request, while
        // Minecraft fills data-driven registries whole when data loads, and its get returns an
        // Optional rather than null.
        if (ref == null) {
            T loaded = loader.apply(id);
            if (loaded != null) ref = register(id, loaded);
        }
        return ref;
    }

    public T getValue(Identifier id) {
        Holder.Reference<T> ref = get(id);
        return ref == null ? null : ref.value();
    }

    public T getValue(ResourceKey<T> key) { return getValue(key.location()); }

    public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        Holder.Reference<T> ref = get(key.location());
        if (ref == null) throw new IllegalStateException("Missing " + key.location() + " in " + this.key.location());
        return ref;
    }

    public Identifier getKey(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref == null ? null : ref.key().location();
    }

    public Collection<Holder.Reference<T>> entries() { return byId.values(); }
}
