// Stand-in for Minecraft's 
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    NATURAL, LOAD, STRUCTURE, CONVERSION, SPAWN_ITEM_USE, COMMAND, SPAWNER
}
