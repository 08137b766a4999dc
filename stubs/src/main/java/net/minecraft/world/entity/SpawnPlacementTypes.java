// Stand-in for Minecraft's SpawnPlacementTypes: where a mob may spawn.
package net.minecraft.world.entity;

public final class SpawnPlacementTypes {
    /** Solid ground below, room above. */
    public static final SpawnPlacementType ON_GROUND = (level, pos) -> level.getBlockState(pos.below()).blocksMotion()
            && !level.getBlockState(pos).blocksMotion() && !level.getBlockState(pos.above()).blocksMotion();
    private SpawnPlacementTypes() { }
}
