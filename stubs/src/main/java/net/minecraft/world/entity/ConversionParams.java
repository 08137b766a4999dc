// Stand-in for Minecraft's ConversionParams: how a mob turns into another.
package net.minecraft.world.entity;

/**
 * Keeps the mob itself; the game's record keeps a conversion type and team.
 */
public record ConversionParams(Mob from, boolean keepEquipment, boolean preserveCanPickUpLoot) {
    public static ConversionParams single(Mob from, boolean keepEquipment, boolean preserveCanPickUpLoot) {
        return new ConversionParams(from, keepEquipment, preserveCanPickUpLoot);
    }

    @FunctionalInterface
    public interface AfterConversion<T extends Mob> {
        void finalizeConversion(T converted);
    }
}
