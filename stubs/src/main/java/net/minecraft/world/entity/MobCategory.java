// Stand-in for Minecraft's 
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, MISC
}
