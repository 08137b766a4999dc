// Stand-in for Minecraft's net.minecraft.world.level.block.SoundType: a block's sounds.
package net.minecraft.world.level.block;

public record SoundType(String name) {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType AMETHYST = new SoundType("amethyst");
}
