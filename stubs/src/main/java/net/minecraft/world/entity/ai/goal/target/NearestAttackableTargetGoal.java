// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest entity of a class.
package net.minecraft.world.entity.ai.goal.target;

import java.util.*;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private final boolean mustSee;
    private LivingEntity found;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.mob = mob;
        this.targetType = targetType;
        this.mustSee = mustSee;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        // Minecraft searches on a random one tick in ten by default; this stub searches on every
        // tick that it is asked.
        if (mob.getTarget() != null) return false;
        double range = mob.getAttributeValue(Attributes.FOLLOW_RANGE);
        found = mob.level().getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(range, 4.0, range), this::isValid).stream()
                .min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null);
        return found != null;
    }

    private boolean isValid(LivingEntity e) {
        double range = mob.getAttributeValue(Attributes.FOLLOW_RANGE);
        return e != mob && e.isAlive() && !(e instanceof Player p && (p.isCreative() || p.isSpectator()))
                && mob.distanceToSqr(e) <= range * range && (!mustSee || mob.hasLineOfSight(e));
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.getTarget();
        return target != null && isValid(target);
    }

    @Override
    public void start() { mob.setTarget(found); }
    @Override
    public void stop() { mob.setTarget(null); }
}
