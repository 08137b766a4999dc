// Stand-in for Minecraft's StateDefinition: the properties of a block's states.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    public static class Builder<O, S> {
        public final List<Property<?>> properties = new ArrayList<>();

        public Builder<O, S> add(Property<?>... added) {
            // A repeated property is added twice here, whereas Minecraft's builder throws on a
            // duplicate name.
            properties.addAll(Arrays.asList(added));
            return this;
        }
    }
}
