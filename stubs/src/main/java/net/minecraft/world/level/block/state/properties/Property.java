// Stand-in for Minecraft's Property: a named block state value.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    /** The first possible value, which a default state starts with. */
    public T first() { return values.get(0); }
    @Override
    public String toString() { return name; }
}
