// Stand-in for Minecraft's BlockBehaviour: block settings.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;

public abstract class BlockBehaviour {
    /** The fluid the state holds; none by default. */
    protected FluidState getFluidState(BlockState state) { return FluidState.EMPTY; }

    public static class Properties {
        public float destroyTime;
        public ToIntFunction<BlockState> lightEmission = state -> 0;
        public boolean hasCollision = true;
        public boolean replaceable;
        public boolean liquid;
        public boolean air;
        public static Properties of() { return new Properties(); }

        /** The stand-in neither draws blocks, plays their sounds nor has pistons, so these settings are not kept. */
        public Properties setId(ResourceKey<Block> id) { return this; }
        public Properties mapColor(MapColor mapColor) { return this; }
        public Properties sound(SoundType soundType) { return this; }
        public Properties noOcclusion() { return this; }
        public Properties pushReaction(PushReaction pushReaction) { return this; }

        public Properties strength(float destroyTime) {
            this.destroyTime = destroyTime;
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        public Properties noCollision() {
            this.hasCollision = false;
            return this;
        }

        public Properties replaceable() {
            this.replaceable = true;
            return this;
        }

        public Properties liquid() {
            this.liquid = true;
            // Also turns off collision and makes the block replaceable; Minecraft's liquid() sets
            // only the flag.
            return noCollision().replaceable();
        }

        public Properties air() {
            this.air = true;
            // Also turns off collision and makes the block replaceable, unlike Minecraft's air().
            return noCollision().replaceable();
        }
    }
}
