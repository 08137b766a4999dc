// Stand-in for Minecraft's EntitySpawnReason: why an entity is being made.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    LOAD, STRUCTURE, CONVERSION, SPAWN_ITEM_USE, COMMAND, SPAWNER
}
