/*
 * Grants the a_cold_welcome advancement to players who witness a living frost bear. checkEncounter
 * looks up the advancement on the server and returns early if it is absent or the bear is dead. It
 * then gathers nearby live, non-spectator players and awards the "encounter" criterion to each one
 * who has not finished it and can see the bear.
 */
package com.example.frostbear.registry;

import com.example.frostbear.FrostBear;
import com.example.frostbear.entity.FrostBearEntity;

import java.util.List;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class FrostBearAdvancements {
    /**
     * Radius in blocks; the filter compares it squared against distanceToSqr, so 24 gives a cutoff
     * of 576.
     */
    private static final double ENCOUNTER_RANGE = 24.0D;

    private FrostBearAdvancements() {
    }

    public static void checkEncounter(ServerLevel world, FrostBearEntity bear) {
        AdvancementHolder advancement = world.getServer().getAdvancements()
                .get(FrostBear.id("adventure/a_cold_welcome"));
        if (advancement == null || !bear.isAlive()) {
            return;
        }

        // The inflated box is only a coarse cube around the bear; the squared-distance predicate
        // trims its corners, so a player 20 blocks out on each of x and z (800 squared) is
        // dropped.
        List<ServerPlayer> witnesses = world.getEntitiesOfClass(ServerPlayer.class, bear.getBoundingBox().inflate(ENCOUNTER_RANGE),
                player -> player.isAlive() && !player.isSpectator()
                        && player.distanceToSqr(bear) <= ENCOUNTER_RANGE * ENCOUNTER_RANGE);

        for (ServerPlayer player : witnesses) {
            // The isDone check comes first, so the line-of-sight test only runs for players still
            // missing the advancement.
            if (!player.getAdvancements().getOrStartProgress(advancement).isDone() && player.hasLineOfSight(bear)) {
                player.getAdvancements().award(advancement, "encounter");
            }
        }
    }
}
