// Stand-in for Minecraft's 
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
