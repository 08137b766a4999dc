// Stand-in for Minecraft's MobCategory: the kind of mob, as spawning counts it.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, MISC
}
