// Stand-in for Minecraft's ScheduledTickAccess: a level as a block's shape update sees it; the stand-in schedules no ticks.
package net.minecraft.world.level;

public interface ScheduledTickAccess {
}
