// Stand-in for Minecraft's LevelAccessor: what events and block rules may read of a level.
package net.minecraft.world.level;

import net.minecraft.world.Difficulty;

public interface LevelAccessor extends LevelReader, ScheduledTickAccess {
    Difficulty getDifficulty();
}
