// Stand-in for Minecraft's HurtByTargetGoal: targets whoever last hurt the mob.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
    private final PathfinderMob mob;
    private int handledTimestamp = -1;

    public HurtByTargetGoal(PathfinderMob mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        LivingEntity attacker = mob.getLastHurtByMob();
        return attacker != null && attacker.isAlive() && !attacker.isSpectator() && mob.getLastHurtByMobTimestamp() != handledTimestamp;
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.getTarget();
        // Minecraft's target goals also drop a target that goes beyond follow range or stays
        // unseen for a while; this stub keeps it.
        return target != null && target.isAlive() && !target.isSpectator();
    }

    @Override
    public void start() {
        handledTimestamp = mob.getLastHurtByMobTimestamp();
        mob.setTarget(mob.getLastHurtByMob());
    }

    @Override
    public void stop() { mob.setTarget(null); }
}
