// Stand-in for Minecraft's net.minecraft.world.entity.EntitySpawnReason.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    NATURAL, STRUCTURE, CONVERSION, SPAWN_ITEM_USE, COMMAND, SPAWNER
}
