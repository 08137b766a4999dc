/*
 * Registers the mod's game tests with NeoForge in two linked steps. First, each row of the table
 * becomes a test function in the TEST_FUNCTION registry through a deferred register. Then, when
 * RegisterGameTestsEvent fires, each row also becomes a test instance that finds its function by
 * key. Every instance runs in one shared "default" environment on FrostBearGameTests.PLATFORM. The
 * entry point calls register only when game tests are enabled.
 */
package com.example.frostbear.neoforge;

import com.example.frostbear.FrostBear;
import com.example.frostbear.gametest.FrostBearGameTests;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.FunctionGameTestInstance;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.gametest.framework.TestData;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

final class FrostBearNeoForgeGameTests {
    /**
     * One table row: the name is the registry path for both the function and the test, followed by
     * the test body and the tick limit before the test times out.
     */
    private record Test(String name, Consumer<GameTestHelper> function, int maxTicks) {
        /**
         * Defaults to a 100-tick limit; only the two AI tests pass their own, 400.
         */
        Test(String name, Consumer<GameTestHelper> function) {
            this(name, function, 100);
        }
    }

    /**
     * Every name here becomes a registry name, so names must be unique, since a repeat would
     * collide in the test-function registry; a new test needs only a row here plus its body in
     * FrostBearGameTests.
     */
    private static final List<Test> TESTS = List.of(
            new Test("frostbite_stacks_then_shatters", FrostBearGameTests::frostbiteStacksThenShatters),
            new Test("thaw_blocks_frostbite", FrostBearGameTests::thawBlocksFrostbite),
            new Test("frostbite_slows_movement", FrostBearGameTests::frostbiteSlowsMovement),
            new Test("frost_immune_targets_ignore_frostbite", FrostBearGameTests::frostImmuneTargetsIgnoreFrostbite),
            new Test("frostfang_bonus_needs_frostbite", FrostBearGameTests::frostfangBonusNeedsFrostbite),
            new Test("frontal_guard_reduces_front_damage", FrostBearGameTests::frontalGuardReducesFrontDamage),
            new Test("fire_thaws_the_guard", FrostBearGameTests::fireThawsTheGuard),
            new Test("stun_doubles_damage", FrostBearGameTests::stunDoublesDamage),
            new Test("phase_two_begins_at_half_health", FrostBearGameTests::phaseTwoBeginsAtHalfHealth),
            new Test("leash_resets_an_abandoned_fight", FrostBearGameTests::leashResetsAnAbandonedFight),
            new Test("bear_frost_pierces_heart_of_winter", FrostBearGameTests::bearFrostPiercesHeartOfWinter),
            new Test("boss_shrugs_off_slowness", FrostBearGameTests::bossShrugsOffSlowness),
            new Test("warmth_melts_frostbite", FrostBearGameTests::warmthMeltsFrostbite),
            new Test("slam_shatters_only_soft_blocks", FrostBearGameTests::slamShattersOnlySoftBlocks),
            new Test("spikes_never_entomb_anything", FrostBearGameTests::spikesNeverEntombAnything),
            new Test("ai_mauls_a_target_in_reach", FrostBearGameTests::aiMaulsATargetInReach, 400),
            new Test("ai_answers_a_target_on_a_pillar", FrostBearGameTests::aiAnswersATargetOnAPillar, 400),
            new Test("stew_relieves_frostbite_after_eating", FrostBearGameTests::stewRelievesFrostbiteAfterEating),
            new Test("stew_works_at_full_hunger_and_in_creative", FrostBearGameTests::stewWorksAtFullHungerAndInCreative),
            new Test("stew_recipe_returns_honey_bottle", FrostBearGameTests::stewRecipeReturnsHoneyBottle),
            new Test("core_crafts_and_repairs_frostfang", FrostBearGameTests::coreCraftsAndRepairsFrostfang),
            new Test("heart_activation_consumes_once_and_applies_cooldown", FrostBearGameTests::heartActivationConsumesOnceAndAppliesCooldown),
            new Test("heart_aura_respects_cover_and_radius", FrostBearGameTests::heartAuraRespectsCoverAndRadius),
            new Test("frostfang_wave_keeps_aim_when_looking_down", FrostBearGameTests::frostfangWaveKeepsAimWhenLookingDown),
            new Test("igloo_clues_preserve_buildings", FrostBearGameTests::iglooCluesPreserveBuildings),
            new Test("player_hits_prevent_abandonment_healing", FrostBearGameTests::playerHitsPreventAbandonmentHealing),
            new Test("environmental_damage_does_not_keep_fight_active", FrostBearGameTests::environmentalDamageDoesNotKeepFightActive),
            new Test("trophy_crafting_consumes_heart_and_ice", FrostBearGameTests::trophyCraftingConsumesHeartAndIce),
            new Test("trophy_places_waterlogs_and_returns_when_broken", FrostBearGameTests::trophyPlacesWaterlogsAndReturnsWhenBroken),
            new Test("trophy_falls_when_its_support_is_removed", FrostBearGameTests::trophyFallsWhenItsSupportIsRemoved),
            new Test("advancement_trail_requires_encounter_kill_and_craft", FrostBearGameTests::advancementTrailRequiresEncounterKillAndCraft));

    private FrostBearNeoForgeGameTests() {
    }

    static void register(IEventBus modBus) {
        DeferredRegister<Consumer<GameTestHelper>> functions =
                DeferredRegister.create(BuiltInRegistries.TEST_FUNCTION, "frostbear");
        for (Test test : TESTS) {
            // test::function is a supplier returning the stored Consumer, so the registry holds
            // exactly the body this row names.
            functions.register(test.name(), test::function);
        }
        // Attaching the register to the mod bus is what puts these functions into the registry;
        // without it, every test below would point at a missing function.
        functions.register(modBus);

        modBus.addListener(RegisterGameTestsEvent.class, event -> {
            // One environment is created per event and shared by every test.
            var environment = event.registerEnvironment(FrostBear.id("default"));
            for (Test test : TESTS) {
                // The function key is rebuilt from FrostBear.id(name), so it finds the function
                // registered above only if that id equals the frostbear-namespaced name the
                // deferred register used.
                event.registerTest(FrostBear.id(test.name()), new FunctionGameTestInstance(
                        ResourceKey.create(Registries.TEST_FUNCTION, FrostBear.id(test.name())),
                        new TestData<>(environment, FrostBearGameTests.PLATFORM, test.maxTicks(), 0, true)));
            }
        });
    }
}
