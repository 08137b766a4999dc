// Stand-in for NeoForge's DeferredRegister: entries that go into their registry when the loader fills it.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final Map<Identifier, Function<Identifier, ? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Function<Identifier, ? extends I> factory) {
        Identifier id = Identifier.fromNamespaceAndPath(namespace, name);
        if (entries.putIfAbsent(id, factory) != null) throw new IllegalArgumentException("Duplicate registration " + id);
        return new DeferredHolder<>(registry, ResourceKey.create(registry.key(), id));
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        return register(name, id -> factory.get());
    }

    /** Fills the registry when the loader posts its RegisterEvent on this bus. */
    public void register(IEventBus bus) {
        // Nothing here stops a second call or entries added after the event fires, while
        // NeoForge's DeferredRegister throws in both cases.
        bus.addListener(RegisterEvent.class, event -> {
            if (event.getRegistry() == registry) entries.forEach((id, factory) -> registry.register(id, factory.apply(id)));
        });
    }
}
