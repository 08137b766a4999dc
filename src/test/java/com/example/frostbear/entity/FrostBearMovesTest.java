/*
 * Runs each of the Frost Bear's scripted moves in a fresh world where the bear keeps only the goal
 * under test. The test ticks the server until the move reaches its key tick, checks that nothing
 * has landed yet, and then checks that the effect appears on the very next tick. fight builds the
 * world and can enrage the bear, hit keeps the fight going without shoving the bear, and tickUntil
 * advances time until a move reaches a given tick. The second test kills the bear and checks its
 * drops in order.
 */
package com.example.frostbear.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.example.frostbear.effect.Frostbite;
import com.example.frostbear.entity.goal.FrostBearBreathGoal;
import com.example.frostbear.entity.goal.FrostBearCataclysmGoal;
import com.example.frostbear.entity.goal.FrostBearChargeGoal;
import com.example.frostbear.entity.goal.FrostBearChaseGoal;
import com.example.frostbear.entity.goal.FrostBearEruptionGoal;
import com.example.frostbear.entity.goal.FrostBearIceRingGoal;
import com.example.frostbear.entity.goal.FrostBearLeapGoal;
import com.example.frostbear.entity.goal.FrostBearRoarGoal;
import com.example.frostbear.registry.ModEntities;
import com.example.frostbear.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;

/** In a fight, each scripted move starts from its goal and lands its effect on its key tick. */
class FrostBearMovesTest {
    /**
     * These fields are replaced by every fight call, so fight must run before hit, tickUntil or
     * spikes can be used.
     */
    private MinecraftServer server;
    private ServerLevel level;
    private FrostBearEntity bear;
    private ServerPlayer player;

    /** A bear at the origin of a stone floor with only the given goal, and a survival player. */
    private void fight(Class<?> goal, boolean enraged, double x, double y, double z) {
        ModLoader.load(Dist.CLIENT);
        server = new MinecraftServer(null, chunk -> { }, 0L);
        level = server.overworld();
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-24, 0, -24), new BlockPos(24, 0, 24))) {
            level.setBlock(pos, Blocks.STONE.defaultBlockState(), Block.UPDATE_KNOWN_SHAPE);
        }
        bear = ModEntities.FROST_BEAR.get().create(level, EntitySpawnReason.COMMAND);
        bear.snapTo(0.5, 1, 0.5, 0, 0);
        // Every goal that is not an instance of the given class is removed before the bear joins
        // the level, so no other move can start.
        bear.goalSelector.removeAllGoals(g -> !goal.isInstance(g));
        level.addFreshEntity(bear);
        player = new ServerPlayer(level);
        // Yaw 180 faces north, toward the bear at the smaller z.
        player.snapTo(x, y, z, 180, 0);
        level.addFreshEntity(player);
        // Enraging applies half the max health as fall damage, followed by a player hit. With 300
        // max health, that is meant to leave the bear below half health and with the player as its
        // attacker.
        if (enraged) {
            bear.hurtServer(level, level.damageSources().fall(), bear.getMaxHealth() / 2);
            hit();
        }
    }

    /** A light player hit that keeps the fight on and leaves the bear where it stands. */
    private void hit() {
        bear.hurtServer(level, level.damageSources().playerAttack(player), 1.0F);
        // Zeroing the velocity cancels the knockback from the hit, so the bear stays where the
        // move expects it.
        bear.setDeltaMovement(Vec3.ZERO);
    }

    /** Ticks, with a light player hit now and then to keep the fight on, until the move is at that tick. */
    private void tickUntil(FrostBearMove move, int moveTick) {
        // The check runs before each tick, so the loop returns at once if the move is already at
        // that tick. Otherwise it gives up after 699 iterations.
        for (int t = 1; t < 700; t++) {
            if (bear.getMove() == move && bear.getMoveTick() == moveTick) {
                return;
            }
            // Every 40th iteration the player hits again, so the fight does not lapse during long
            // waits.
            if (t % 40 == 0) {
                hit();
            }
            server.tickServer();
        }
        // The failure names the move the bear is playing instead.
        fail(move + " never reached tick " + moveTick + ", the bear plays " + bear.getMove());
    }

    private List<IceSpikeEntity> spikes() {
        // Spikes are counted in a 60 by 25 by 60 box around the origin, which covers the whole 49
        // by 49 floor.
        return level.getEntitiesOfClass(IceSpikeEntity.class, new AABB(-30, -5, -30, 30, 20, 30), e -> true);
    }

    @Test
    void eachMoveLandsOnItsKeyTick() {
        fight(FrostBearRoarGoal.class, false, 0.5, 1, 6.5);
        // Each move follows the same pattern: at the key tick nothing has landed, and after one
        // more server tick the effect must be there.
        tickUntil(FrostBearMove.ROAR, FrostBearMove.ROAR_BLAST);
        assertTrue(!player.hasEffect(MobEffects.MINING_FATIGUE));
        server.tickServer();
        assertTrue(player.hasEffect(MobEffects.MINING_FATIGUE) && Frostbite.stacks(player) == 1, "roar: fatigue and frost");

        fight(FrostBearBreathGoal.class, false, 0.5, 1, 7.5);
        tickUntil(FrostBearMove.BREATH, FrostBearMove.BREATH_EXHALE);
        // 20 is full health, so the check shows the player is untouched until the exhale.
        assertEquals(20, player.getHealth());
        server.tickServer();
        assertTrue(player.getHealth() < 20 && Frostbite.stacks(player) == 1, "breath: the cone freezes");

        fight(FrostBearEruptionGoal.class, false, 0.5, 1, 8.5);
        tickUntil(FrostBearMove.SLAM, FrostBearMove.SLAM_IMPACT);
        assertTrue(spikes().isEmpty());
        server.tickServer();
        assertEquals(6, spikes().size(), "slam: a wave of spikes");

        // The ice ring and the two moves after it need an enraged bear.
        fight(FrostBearIceRingGoal.class, true, 0.5, 1, 4.5);
        tickUntil(FrostBearMove.ICE_RING, FrostBearMove.RING_BURST);
        assertTrue(spikes().isEmpty());
        server.tickServer();
        // 24 spikes in all, where the slam made 6.
        assertEquals(24, spikes().size(), "ice ring: two rings of spikes");

        fight(FrostBearCataclysmGoal.class, true, 0.5, 1, 10.5);
        tickUntil(FrostBearMove.CATACLYSM, FrostBearMove.CATACLYSM_RELEASE);
        float health = player.getHealth();
        server.tickServer();
        // The cataclysm must cost exactly 6 health and leave exactly 4 Frostbite stacks.
        assertTrue(player.getHealth() == health - 6 && Frostbite.stacks(player) == 4, "cataclysm: the blast freezes the exposed");

        fight(FrostBearLeapGoal.class, true, 0.5, 1, 12.5);
        tickUntil(FrostBearMove.LEAP, 1);
        // The loop ticks until the leap ends or the player first loses health, so the landing is
        // checked on the tick it hits.
        while (bear.getMove() == FrostBearMove.LEAP && player.getHealth() == 20) {
            server.tickServer();
        }
        // The landing must halve the player's health to exactly 10, add 2 stacks and leave the
        // bear within 3.5 blocks.
        assertTrue(player.getHealth() == 10 && Frostbite.stacks(player) == 2 && bear.distanceToSqr(player) < 3.5 * 3.5,
                "leap: the landing shockwave");

        fight(FrostBearChargeGoal.class, false, 0.5, 1, 10.5);
        // Builds a wall 7 wide and 4 high at z 16, past the player at z 10.5, across the bear's
        // charge path.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-3, 1, 16), new BlockPos(3, 4, 16))) {
            level.setBlock(pos, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        }
        tickUntil(FrostBearMove.CHARGE, 1);
        // Once the charge has begun, the player steps aside to x 12.5, so the bear runs on into
        // the wall.
        player.snapTo(12.5, 1, 0.5, 0, 0);
        tickUntil(FrostBearMove.STUNNED, 1);
        // The stun must last 50 ticks and leave the bear short of z 16, stopped by the wall rather
        // than passing through it.
        assertTrue(bear.getMoveLength() == 50 && bear.getZ() < 16, "charge: stunned against the wall");
    }

    @Test
    void deathDropsTheSpoils() {
        fight(FrostBearChaseGoal.class, false, 0.5, 1, 8.5);
        // 1000 damage far exceeds the 300 max health, and the drops must be the Frost Heart then
        // the Glacial Core, in that order and nothing else.
        bear.hurtServer(level, level.damageSources().playerAttack(player), 1000);
        assertEquals(List.of(ModItems.FROST_HEART.get(), ModItems.GLACIAL_CORE.get()),
                level.getEntitiesOfClass(ItemEntity.class, bear.getBoundingBox().inflate(2), e -> true).stream()
                        .map(e -> e.getItem().getItem()).toList());
    }
}
