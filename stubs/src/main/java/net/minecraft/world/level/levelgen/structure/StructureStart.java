// Stand-in for Minecraft's StructureStart: a placed structure and its box.
package net.minecraft.world.level.levelgen.structure;

import org.jspecify.annotations.Nullable;

public class StructureStart {
    private final @Nullable Structure structure;
    private final BoundingBox boundingBox;

    public StructureStart(@Nullable Structure structure, BoundingBox boundingBox) {
        this.structure = structure;
        this.boundingBox = boundingBox;
    }

    /** A start with no structure stands for "none here". */
    public boolean isValid() { return structure != null; }
    public BoundingBox getBoundingBox() { return boundingBox; }
}
