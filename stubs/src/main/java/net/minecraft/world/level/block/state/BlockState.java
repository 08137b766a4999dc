// Stand-in for Minecraft's BlockState: a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }
    public boolean is(TagKey<Block> tag) { return tag.contains(BuiltInRegistries.BLOCK.getKey(block)); }
    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException(property + " is not a property of " + block);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>> T getValueOrElse(Property<T> property, T fallback) {
        return hasProperty(property) ? getValue(property) : fallback;
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        // Checks only that the property exists; unlike Minecraft, any value is accepted, even one
        // the property does not allow.
        getValue(property);
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        // A new object on every call, so states must be compared with equals; Minecraft shares one
        // instance per combination of values.
        return new BlockState(block, changed);
    }

    public boolean isAir() { return block.properties().air; }
    public boolean canBeReplaced() { return block.properties().replaceable; }
    public boolean blocksMotion() { return block.properties().hasCollision; }
    public boolean liquid() { return block.properties().liquid; }
    public FluidState getFluidState() { return block.getFluidState(this); }
    public int getLightEmission() { return block.properties().lightEmission.applyAsInt(this); }
    @Override
    public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
    @Override
    public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
    @Override
    public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
