// Stand-in for Minecraft's ItemCooldowns: per-item cooldowns that count down with the player's ticks.
package net.minecraft.world.item;

import java.util.*;

public class ItemCooldowns {
    /**
     * Keyed by item here; Minecraft keys by the stack's cooldown group.
     */
    private final Map<Item, Integer> endTicks = new HashMap<>();
    private int tickCount;
    public boolean isOnCooldown(ItemStack stack) { return endTicks.getOrDefault(stack.getItem(), 0) > tickCount; }
    public void addCooldown(ItemStack stack, int ticks) { endTicks.put(stack.getItem(), tickCount + ticks); }

    public void tick() {
        tickCount++;
        endTicks.values().removeIf(end -> end <= tickCount);
    }
}
