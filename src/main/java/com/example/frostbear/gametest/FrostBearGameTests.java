package com.example.frostbear.gametest;

import com.example.frostbear.FrostBear;

import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;

/**
 * Bodies of the game tests that FrostBearNeoForgeGameTests registers; each runs on a flat floor
 * at its own spot of a server level.
 */
public final class FrostBearGameTests {
    /** The structure every test stands on: a plain floor. */
    public static final Identifier PLATFORM = FrostBear.id("platform");

    private FrostBearGameTests() {
    }

    public static void frostbiteStacksThenShatters(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void thawBlocksFrostbite(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void frostbiteSlowsMovement(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void frostImmuneTargetsIgnoreFrostbite(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void frostfangBonusNeedsFrostbite(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void frontalGuardReducesFrontDamage(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void fireThawsTheGuard(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void stunDoublesDamage(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void phaseTwoBeginsAtHalfHealth(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void leashResetsAnAbandonedFight(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void bearFrostPiercesHeartOfWinter(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void bossShrugsOffSlowness(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void warmthMeltsFrostbite(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void slamShattersOnlySoftBlocks(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void spikesNeverEntombAnything(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void aiMaulsATargetInReach(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void aiAnswersATargetOnAPillar(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void stewRelievesFrostbiteAfterEating(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void stewWorksAtFullHungerAndInCreative(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void stewRecipeReturnsHoneyBottle(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void coreCraftsAndRepairsFrostfang(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void heartActivationConsumesOnceAndAppliesCooldown(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void heartAuraRespectsCoverAndRadius(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void frostfangWaveKeepsAimWhenLookingDown(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void iglooCluesPreserveBuildings(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void playerHitsPreventAbandonmentHealing(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void environmentalDamageDoesNotKeepFightActive(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void trophyCraftingConsumesHeartAndIce(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void trophyPlacesWaterlogsAndReturnsWhenBroken(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void trophyFallsWhenItsSupportIsRemoved(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }

    public static void advancementTrailRequiresEncounterKillAndCraft(GameTestHelper helper) {
        throw new UnsupportedOperationException("pending");
    }
}
