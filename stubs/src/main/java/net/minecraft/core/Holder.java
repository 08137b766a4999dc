// Stand-in for Minecraft's Holder: a registered value.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();
    ResourceKey<T> key();

    /** A value bound to its registry key. */
    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public ResourceKey<T> key() { return key; }
        @Override
        public T value() { return value; }

        /** Holders of one key are one entry, however they were reached. */
        @Override
        public boolean equals(Object o) { return o instanceof Holder<?> h && key.equals(h.key()); }
        @Override
        public int hashCode() { return key.hashCode(); }
    }
}
