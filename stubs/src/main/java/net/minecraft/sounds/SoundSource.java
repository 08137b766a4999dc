// Stand-in for Minecraft's SoundSource: the volume channel of a sound.
package net.minecraft.sounds;

/**
 * Only three channels here; the game's enum has more.
 */
public enum SoundSource {
    HOSTILE, PLAYERS, NEUTRAL
}
