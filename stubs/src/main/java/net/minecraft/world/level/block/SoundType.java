// Stand-in for Minecraft's SoundType: a block's sounds.
package net.minecraft.world.level.block;

/**
 * Only a name here; Minecraft's holds the sounds, volume and pitch.
 */
public record SoundType(String name) {
    public static final SoundType AMETHYST = new SoundType("amethyst");
}
