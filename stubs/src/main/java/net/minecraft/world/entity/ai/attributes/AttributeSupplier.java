// Stand-in for Minecraft's AttributeSupplier: an entity type's base attribute values.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

import net.minecraft.core.Holder;

/**
 * An attribute the type never added falls back to its default here, where Minecraft throws.
 */
public class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> values;
    AttributeSupplier(Map<Holder<Attribute>, Double> values) { this.values = values; }

    /** The base value of this type, else the attribute's default. */
    public double getBaseValue(Holder<Attribute> attribute) {
        return values.getOrDefault(attribute, attribute.value().defaultValue());
    }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final Map<Holder<Attribute>, Double> values = new HashMap<>();

        public Builder add(Holder<Attribute> attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public Builder add(Holder<Attribute> attribute) { return add(attribute, attribute.value().defaultValue()); }
        public AttributeSupplier build() { return new AttributeSupplier(new HashMap<>(values)); }
    }
}
