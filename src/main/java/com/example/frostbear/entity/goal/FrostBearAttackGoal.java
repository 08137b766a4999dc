/*
 * Gives each scripted bear move a goal that decides when it may start, runs it and applies its
 * cooldown. canUse requires the bear's tickCount to have reached readyAt, a living target,
 * bear.canStartMove() and the subclass's canStart. start records the target, calls bear.startMove
 * and then onStart on the server. The goal keeps running while ownsMove accepts the bear's current
 * move; each tick may turn the bear toward the target and then calls onTick with the move's tick.
 * stop sets the next readyAt from the cooldown and calls onStop.
 */
package com.example.frostbear.entity.goal;

import com.example.frostbear.entity.FrostBearEntity;
import com.example.frostbear.entity.FrostBearMove;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

import org.jspecify.annotations.Nullable;

/**
 * Shared lifecycle for scripted moves: availability, movement mutex, orientation,
 * post-move cooldown, and exactly one start/stop bracket around every execution.
 */
public abstract class FrostBearAttackGoal extends Goal {
    protected final FrostBearEntity bear;
    private final FrostBearMove move;
    private final int baseCooldown;
    private final int cooldownJitter;
    /**
     * Starts at firstDelay, so the first use waits until the bear's tickCount reaches it.
     */
    private int readyAt;

    protected @Nullable LivingEntity target;

    protected FrostBearAttackGoal(FrostBearEntity bear, FrostBearMove move, int firstDelay,
                                  int baseCooldown, int cooldownJitter) {
        this.bear = bear;
        this.move = move;
        this.baseCooldown = baseCooldown;
        this.cooldownJitter = cooldownJitter;
        this.readyAt = firstDelay;
        // MOVE and LOOK make the goal selector keep other goals with those flags from running
        // alongside this one.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /** Range, line-of-sight, and state conditions that must hold at the decision tick. */
    protected abstract boolean canStart(LivingEntity target);

    /** Authoritative server-side execution and the exact tick at which effects occur. */
    protected abstract void onTick(ServerLevel level, FrostBearMove move, int tick);

    protected void onStart(ServerLevel level) {
    }

    protected void onStop() {
    }

    /**
     * canContinueToUse asks this each tick, so the goal ends once the bear's current move is not
     * accepted.
     */
    protected boolean ownsMove(FrostBearMove active) {
        return active == move;
    }

    protected boolean lookAtTarget(FrostBearMove move, int tick) {
        return true;
    }

    public boolean isReady() {
        return bear.tickCount >= readyAt;
    }

    protected void delay(int additionalTicks) {
        // Only pushes readiness later: with readyAt 500, delay(300) at tickCount 100 keeps 500,
        // while at tickCount 400 it sets 700.
        readyAt = Math.max(readyAt, bear.tickCount + additionalTicks);
    }

    @Override
    public boolean canUse() {
        LivingEntity candidate = bear.getTarget();
        return isReady() && candidate != null && candidate.isAlive() && bear.canStartMove()
                && canStart(candidate);
    }

    @Override
    public void start() {
        // Captured once; a new target chosen mid-move does not change what this goal aims at.
        this.target = bear.getTarget();
        bear.startMove(move);
        if (bear.level() instanceof ServerLevel level) {
            onStart(level);
        }
    }

    @Override
    public boolean canContinueToUse() {
        return ownsMove(bear.getMove());
    }

    @Override
    public void tick() {
        FrostBearMove active = bear.getMove();
        int moveTick = bear.getMoveTick();
        LivingEntity current = this.target;
        if (current != null && lookAtTarget(active, moveTick)) {
            bear.getLookControl().setLookAt(current, 30F, 30F);
        }
        if (bear.level() instanceof ServerLevel level) {
            onTick(level, active, moveTick);
        }
    }

    @Override
    public void stop() {
        // nextInt(0) would throw, hence the guard; with base 240 and jitter 120 the value handed
        // to bear.cooldown is 240 to 359.
        int jitter = cooldownJitter > 0 ? bear.getRandom().nextInt(cooldownJitter) : 0;
        readyAt = bear.tickCount + bear.cooldown(baseCooldown + jitter);
        onStop();
        target = null;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    /** Straight-line distance from the bear to the given entity. */
    protected double distanceTo(LivingEntity candidate) {
        return Math.sqrt(bear.distanceToSqr(candidate));
    }
}
