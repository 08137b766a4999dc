// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent FIRE_EXTINGUISH = of("block.fire.extinguish");
    public static final SoundEvent AMETHYST_CLUSTER_BREAK = of("block.amethyst_cluster.break");
    public static final SoundEvent GLASS_BREAK = of("block.glass.break");
    public static final SoundEvent AMETHYST_BLOCK_RESONATE = of("block.amethyst_block.resonate");
    public static final SoundEvent AMETHYST_BLOCK_CHIME = of("block.amethyst_block.chime");
    public static final SoundEvent PLAYER_ATTACK_SWEEP = of("entity.player.attack.sweep");
    public static final SoundEvent ZOMBIE_ATTACK_IRON_DOOR = of("entity.zombie.attack_iron_door");
    public static final SoundEvent POLAR_BEAR_WARNING = of("entity.polar_bear.warning");
    private SoundEvents() { }

    /**
     * Builds the event without registering it; Minecraft's SoundEvents registers each one in the
     * sound event registry.
     */
    private static SoundEvent of(String path) {
        return SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace(path));
    }
}
