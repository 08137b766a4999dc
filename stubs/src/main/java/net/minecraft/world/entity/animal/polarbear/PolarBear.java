// Stand-in for Minecraft's PolarBear: a plain mob.
package net.minecraft.world.entity.animal.polarbear;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class PolarBear extends PathfinderMob {
    public PolarBear(EntityType<? extends PolarBear> type, Level level) { super(type, level); }
}
