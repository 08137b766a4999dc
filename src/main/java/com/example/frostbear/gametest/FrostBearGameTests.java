/*
 * Game test bodies that drive the Frost Bear content end to end on a live server level: each
 * method spawns mobs or mock players on the platform floor, acts through the real entity, item,
 * recipe, block and advancement code, and checks the outcome with the helper's assertions. Tests
 * that can judge at once call succeed; tests that need time either schedule checks with
 * runAfterDelay or poll a condition with succeedWhen until it holds. The private helpers build
 * crafting grids, craft as the result slot does, click block faces and place trophies, so several
 * tests share one path into recipes and placement. Positions given to the helper are relative to
 * the test structure, while raw level calls need absolutePos first.
 */
package com.example.frostbear.gametest;

import com.example.frostbear.FrostBear;
import com.example.frostbear.block.FrozenHeartTrophyBlock;
import com.example.frostbear.effect.Frostbite;
import com.example.frostbear.entity.FrostBearEntity;
import com.example.frostbear.entity.FrostBearMove;
import com.example.frostbear.entity.IceSpikeEntity;
import com.example.frostbear.item.FrostfangItem;
import com.example.frostbear.registry.FrostBearAdvancements;
import com.example.frostbear.registry.IglooClues;
import com.example.frostbear.registry.ModBlocks;
import com.example.frostbear.registry.ModEffects;
import com.example.frostbear.registry.ModEntities;
import com.example.frostbear.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Bodies of the game tests that FrostBearNeoForgeGameTests registers; each runs on a flat floor
 * at its own spot of a server level.
 */
public final class FrostBearGameTests {
    /** The structure every test stands on: a plain floor. */
    public static final Identifier PLATFORM = FrostBear.id("platform");

    /**
     * Only static members; the private constructor keeps anyone from instantiating the class.
     */
    private FrostBearGameTests() {
    }

    /** A 3 by 3 crafting grid, row by row; null leaves a slot empty. */
    private static List<ItemStack> grid(ItemLike... items) {
        List<ItemStack> grid = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            // Slots past the given items and null entries become ItemStack.EMPTY, so grid(BOWL,
            // HONEY_BOTTLE, BAKED_POTATO) fills the top row and leaves six empty slots; the list
            // must stay mutable because craft writes remainders back into it.
            grid.add(i < items.length && items[i] != null ? new ItemStack(items[i]) : ItemStack.EMPTY);
        }
        return grid;
    }

    /**
     * Takes the result of a 3 by 3 grid as the crafting table's result slot does: the crafted
     * trigger fires, one of each stack is used up and remainders fill the emptied slots. Empty when
     * no recipe matches.
     */
    private static ItemStack craft(GameTestHelper helper, ServerPlayer player, List<ItemStack> grid) {
        // The same grid list backs the input, so the shrinks and remainder writes below show up in
        // the caller's list, which is what the tests inspect afterwards.
        CraftingInput input = CraftingInput.of(3, 3, grid);
        Optional<RecipeHolder<CraftingRecipe>> recipe =
                helper.getLevel().getServer().getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, helper.getLevel());
        // No matching recipe returns EMPTY before any stack is touched or any trigger fires.
        if (recipe.isEmpty()) {
            return ItemStack.EMPTY;
        }
        ItemStack result = recipe.get().value().assemble(input, helper.getLevel().registryAccess());
        List<ItemStack> remaining = recipe.get().value().getRemainingItems(input);
        // The crafted trigger fires while the input still holds its items; the advancement trail
        // test depends on this call to complete its craft steps.
        player.triggerRecipeCrafted(recipe.get(), input.items());
        for (int i = 0; i < input.items().size(); i++) {
            ItemStack used = input.items().get(i);
            // One item is taken from every slot, including empty ones, where shrink does nothing;
            // the tests expect a one-item slot to end up empty in their grid.
            used.shrink(1);
            if (!remaining.get(i).isEmpty()) {
                // remaining is indexed like input.items(), not like the grid, so the grid slot is
                // found by the used stack itself; in the stew recipe the honey bottle's slot
                // receives its glass bottle.
                grid.set(grid.indexOf(used), remaining.get(i));
            }
        }
        return result;
    }

    /** The player clicks the face of a block with what it holds. */
    private static UseOnContext click(ServerPlayer player, BlockPos pos, Direction face) {
        // The hit lands at the bottom centre of the clicked block, with inside false, as a click
        // on that face from outside would report.
        return new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atBottomCenterOf(pos), face, pos, false));
    }

    /** The player places a trophy against the clicked face; returns where it stands. */
    private static BlockPos placeTrophy(GameTestHelper helper, ServerPlayer player, BlockPos clicked, Direction face) {
        // Exactly one trophy in hand, so an empty hand afterwards proves the item was used.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FROZEN_HEART_TROPHY.get()));
        BlockPos pos = helper.absolutePos(clicked);
        ModItems.FROZEN_HEART_TROPHY.get().useOn(click(player, pos, face));
        helper.assertTrue(player.getMainHandItem().isEmpty(), "the trophy is placed");
        // A replaceable clicked block such as water takes the trophy in place; otherwise it stands
        // one block past the clicked face, so both cases are checked to return where it really is.
        return helper.getLevel().getBlockState(pos).is(ModBlocks.FROZEN_HEART_TROPHY.get()) ? pos : pos.relative(face);
    }

    private static int droppedTrophies(GameTestHelper helper, BlockPos pos) {
        // Counts trophy item entities within one block of pos in every direction; the breaking
        // tests expect exactly one.
        return helper.getLevel().getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1),
                e -> e.getItem().is(ModItems.FROZEN_HEART_TROPHY.get())).size();
    }

    private static List<Boolean> done(ServerPlayer player, List<AdvancementHolder> trail) {
        // One done flag per advancement in trail order, so [true, false, false] reads as only the
        // first step complete.
        return trail.stream().map(a -> player.getAdvancements().getOrStartProgress(a).isDone()).toList();
    }

    /** A frost bear in the middle of the floor, facing +z. */
    private static FrostBearEntity bear(GameTestHelper helper) {
        // The .5 puts the bear on a block centre, so its home becomes block (16, 0, 16); facing +z
        // matters to the guard tests, since forward is (-sin 0, 0, cos 0) = (0, 0, 1).
        return helper.spawn(ModEntities.FROST_BEAR.get(), 16.5, 0, 16.5);
    }

    public static void frostbiteStacksThenShatters(GameTestHelper helper) {
        Zombie zombie = helper.spawn(EntityType.ZOMBIE, 8, 0, 8);
        // Stacks 1 to MAX_STACKS - 1 must each add exactly one and report no shatter, leaving the
        // next apply as the one expected to shatter.
        for (int i = 1; i < Frostbite.MAX_STACKS; i++) {
            helper.assertTrue(!Frostbite.apply(zombie, 1, null) && Frostbite.stacks(zombie) == i, "stack " + i + " should not shatter");
        }
        helper.assertTrue(zombie.getEffect(ModEffects.FROSTBITE.holder()).getDuration() == Frostbite.DURATION, "each stack lasts 120 ticks");
        helper.assertTrue(Frostbite.apply(zombie, 1, null), "the fifth stack shatters");
        helper.assertTrue(Frostbite.stacks(zombie) == 0 && zombie.hasEffect(ModEffects.THAW.holder()), "shatter clears frostbite and thaws");
        // A zombie starts at 20 health, so after the shatter it must hold 20 minus SHATTER_DAMAGE,
        // and the last damage source must be the shatter type.
        helper.assertTrue(zombie.getHealth() == 20 - Frostbite.SHATTER_DAMAGE && zombie.getLastDamageSource().is(Frostbite.SHATTER),
                "shatter deals 7 shatter damage");
        helper.succeed();
    }

    public static void thawBlocksFrostbite(GameTestHelper helper) {
        Zombie zombie = helper.spawn(EntityType.ZOMBIE, 8, 0, 8);
        // Thaw is added directly and later removed, so one zombie shows both cases: refused while
        // thawed, two stacks landing once the thaw is gone.
        zombie.addEffect(new MobEffectInstance(ModEffects.THAW.holder(), Frostbite.THAW_DURATION, 0));
        helper.assertTrue(!Frostbite.apply(zombie, 2, null) && Frostbite.stacks(zombie) == 0, "thaw refuses frostbite");
        zombie.removeEffect(ModEffects.THAW.holder());
        helper.assertTrue(!Frostbite.apply(zombie, 2, null) && Frostbite.stacks(zombie) == 2, "without thaw frostbite lands");
        helper.succeed();
    }

    public static void frostbiteSlowsMovement(GameTestHelper helper) {
        Zombie zombie = helper.spawn(EntityType.ZOMBIE, 8, 0, 8);
        double base = zombie.getAttributeValue(Attributes.MOVEMENT_SPEED);
        Frostbite.apply(zombie, 3, null);
        // With three stacks the expected speed is base × (1 − 3 × 0.08) = base × 0.76; the 1e-6
        // tolerance absorbs floating point rounding.
        helper.assertTrue(Math.abs(zombie.getAttributeValue(Attributes.MOVEMENT_SPEED) - base * (1 - 3 * 0.08)) < 1.0E-6,
                "each stack takes 8% of the speed");
        zombie.setSprinting(true);
        // Sprinting is set after the effect and checked a tick later, giving the effect a tick to
        // stop the sprint and set frozen ticks, expected at 3 × 28 = 84.
        helper.runAfterDelay(1, () -> {
            helper.assertTrue(!zombie.isSprinting() && zombie.getTicksFrozen() == 3 * 28, "three stacks freeze and stop sprinting");
            zombie.removeEffect(ModEffects.FROSTBITE.holder());
            helper.assertTrue(zombie.getAttributeValue(Attributes.MOVEMENT_SPEED) == base, "the slow ends with the effect");
            helper.succeed();
        });
    }

    public static void frostImmuneTargetsIgnoreFrostbite(GameTestHelper helper) {
        ServerPlayer creative = helper.makeMockPlayer(GameType.CREATIVE);
        ServerPlayer spectator = helper.makeMockPlayer(GameType.SPECTATOR);
        // Polar bear, frost bear, creative player and spectator: an apply with no source must add
        // nothing to any of them.
        List<LivingEntity> immune = List.of(helper.spawn(EntityType.POLAR_BEAR, 4, 0, 4),
                helper.spawn(ModEntities.FROST_BEAR.get(), 12, 0, 12), creative, spectator);
        for (LivingEntity target : immune) {
            helper.assertTrue(!Frostbite.apply(target, 2, null) && Frostbite.stacks(target) == 0, target + " takes no frostbite");
        }
        helper.succeed();
    }

    public static void frostfangBonusNeedsFrostbite(GameTestHelper helper) {
        ServerPlayer player = helper.makeMockPlayer(GameType.SURVIVAL);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FROSTFANG.get()));
        Zombie zombie = helper.spawn(EntityType.ZOMBIE, 2.5, 0, 1.5);
        player.attack(zombie);
        // From 20 starting health, the first hit's damage is whatever is missing afterwards.
        float first = 20 - zombie.getHealth();
        helper.assertTrue(Frostbite.stacks(zombie) == 1, "a hit gives one stack");
        player.attack(zombie);
        // The second hit's damage is 20 − first − health left; a first hit of 8, say, must be
        // followed by 9.6, a fifth more, within 1e-4.
        float second = 20 - first - zombie.getHealth();
        helper.assertTrue(Frostbite.stacks(zombie) == 2 && Math.abs(second - first * 1.2F) < 1.0E-4,
                "a frostbitten target takes a fifth more: " + first + " then " + second);
        helper.succeed();
    }

    public static void frontalGuardReducesFrontDamage(GameTestHelper helper) {
        FrostBearEntity bear = bear(helper);
        ServerPlayer front = helper.makeMockPlayer(GameType.SURVIVAL);
        // Four blocks toward +z lies straight ahead of a bear facing +z: cosine 1, above FRONT_COS
        // 0.5, so a 10 damage hit is halved to 5 from 300 health.
        front.snapTo(bear.getX(), bear.getY(), bear.getZ() + 4, 180.0F, 0.0F);
        float health = bear.getMaxHealth();
        bear.hurtServer(helper.getLevel(), helper.getLevel().damageSources().playerAttack(front), 10.0F);
        helper.assertTrue(bear.getHealth() == health - 5.0F, "the guard halves a hit from in front");
        // At z − 4 the cosine is −1, outside the cone, so the full 10 lands and the total loss is
        // 5 + 10 = 15.
        front.snapTo(bear.getX(), bear.getY(), bear.getZ() - 4, 0.0F, 0.0F);
        bear.hurtServer(helper.getLevel(), helper.getLevel().damageSources().playerAttack(front), 10.0F);
        helper.assertTrue(bear.getHealth() == health - 15.0F, "a hit from behind lands in full");
        helper.succeed();
    }

    public static void fireThawsTheGuard(GameTestHelper helper) {
        FrostBearEntity bear = bear(helper);
        ServerPlayer front = helper.makeMockPlayer(GameType.SURVIVAL);
        front.snapTo(bear.getX(), bear.getY(), bear.getZ() + 4, 180.0F, 0.0F);
        // inFire counts as fire in hurtServer, so guardThawTicks becomes 200 and the synced flag
        // turns on within this same call; the fire source has no entity, so isInFront is false for
        // it anyway.
        bear.hurtServer(helper.getLevel(), helper.getLevel().damageSources().inFire(), 1.0F);
        helper.assertTrue(bear.isGuardThawed(), "fire thaws the guard");
        // Health is read after the fire hit, so only the frontal hit's full 10 counts in the next
        // check.
        float health = bear.getHealth();
        bear.hurtServer(helper.getLevel(), helper.getLevel().damageSources().playerAttack(front), 10.0F);
        helper.assertTrue(bear.getHealth() == health - 10.0F, "a thawed guard no longer softens hits from in front");
        helper.succeed();
    }

    public static void stunDoublesDamage(GameTestHelper helper) {
        FrostBearEntity bear = bear(helper);
        ServerPlayer player = helper.makeMockPlayer(GameType.SURVIVAL);
        // stun plays STUNNED with the given 30 ticks through playMove rather than the move's own
        // duration, and stops navigation.
        bear.stun(helper.getLevel(), 30);
        helper.assertTrue(bear.getMove() == FrostBearMove.STUNNED && bear.getMoveLength() == 30, "the stun plays for its ticks");
        bear.hurtServer(helper.getLevel(), helper.getLevel().damageSources().playerAttack(player), 10.0F);
        // 10 doubled is 20; this figure holds only while the guard does not also halve the hit.
        helper.assertTrue(bear.getHealth() == bear.getMaxHealth() - 20.0F, "a stunned bear takes double");
        // Polls until the entity tick has counted moveTick up to 30 and endMove has set NONE
        // again.
        helper.succeedWhen(() -> helper.assertTrue(bear.getMove() == FrostBearMove.NONE, "the stun wears off"));
    }

    public static void phaseTwoBeginsAtHalfHealth(GameTestHelper helper) {
        FrostBearEntity bear = bear(helper);
        ServerPlayer player = helper.makeMockPlayer(GameType.SURVIVAL);
        // Max health 300: a first hit of 149 leaves 151, above half, so enterPhaseTwo is not
        // reached; the next 1 leaves 150, which is <= 150, and starts TRANSITION with the rage
        // flag set.
        bear.hurtServer(helper.getLevel(), helper.getLevel().damageSources().playerAttack(player), bear.getMaxHealth() / 2 - 1);
        helper.assertTrue(!bear.isEnraged() && bear.getMove() != FrostBearMove.TRANSITION, "calm above half health");
        bear.hurtServer(helper.getLevel(), helper.getLevel().damageSources().playerAttack(player), 1.0F);
        helper.assertTrue(bear.isEnraged() && bear.getMove() == FrostBearMove.TRANSITION, "enraged at half health");
        helper.succeed();
    }

    public static void leashResetsAnAbandonedFight(GameTestHelper helper) {
        // Spawned at z 3.5, so the home taken on its first server AI step is block (16, 0, 3).
        FrostBearEntity bear = helper.spawn(ModEntities.FROST_BEAR.get(), 16.5, 0, 3.5);
        ServerPlayer player = helper.makeMockPlayer(GameType.SURVIVAL);
        // 60% of 300 is 180, leaving 120, below half, so the bear enrages, and the player hit sets
        // lastPlayerHitTick so the fight counts as going on.
        bear.hurtServer(helper.getLevel(), helper.getLevel().damageSources().playerAttack(player), bear.getMaxHealth() * 0.6F);
        helper.assertTrue(bear.isEnraged(), "the fight is on");
        player.snapTo(bear.getX(), bear.getY(), bear.getZ() + 27, 0.0F, 0.0F);
        // Once the bear has taken its home, the fight drags it 24.5 blocks away, past its leash and
        // next to the player, who waits there in sight.
        helper.runAfterDelay(2, () -> bear.snapTo(bear.getX(), bear.getY(), bear.getZ() + 24.5, 0.0F, 0.0F));
        // Centre of the home block; the reset ends within HOME_RANGE 2, squared here to 4.
        Vec3 home = Vec3.atBottomCenterOf(helper.absolutePos(new BlockPos(16, 0, 3)));
        // After the snap the bear is 24.5 from home, and 24.5² = 600.25 exceeds 24² = 576, so
        // tickLeash sets resetting, forces the target to null through setTarget and walks it home
        // while healing 5% of 300, 15 points, each AI step; the poll passes once health is full,
        // the rage flag cleared and the bear back within 2 blocks.
        helper.succeedWhen(() -> helper.assertTrue(bear.getHealth() == bear.getMaxHealth() && !bear.isEnraged() && bear.getTarget() == null
                && bear.distanceToSqr(home) <= 4.0, "an abandoned fight resets: home again, full health, calm, no target"));
    }

    public static void bearFrostPiercesHeartOfWinter(GameTestHelper helper) {
        ServerPlayer player = helper.makeMockPlayer(GameType.SURVIVAL);
        FrostBearEntity bear = helper.spawn(ModEntities.FROST_BEAR.get(), 20, 0, 20);
        player.addEffect(new MobEffectInstance(ModEffects.WINTERS_HEART.holder(), 200, 0));
        // The same apply is refused with no source but lands when the source is a frost bear, so
        // winter's heart is expected to ward off only frost from others.
        helper.assertTrue(!Frostbite.apply(player, 1, null) && Frostbite.stacks(player) == 0, "winter's heart wards off other frost");
        helper.assertTrue(!Frostbite.apply(player, 1, bear) && Frostbite.stacks(player) == 1, "a frost bear's frost gets through");
        helper.succeed();
    }

    public static void bossShrugsOffSlowness(GameTestHelper helper) {
        FrostBearEntity bear = bear(helper);
        Zombie zombie = helper.spawn(EntityType.ZOMBIE, 4, 0, 4);
        double speed = bear.getAttributeValue(Attributes.MOVEMENT_SPEED);
        // canBeAffected rejects SLOWNESS, so addEffect returns false, nothing is stored and the
        // speed attribute keeps its value.
        helper.assertTrue(!bear.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 200, 3)) && !bear.hasEffect(MobEffects.SLOWNESS)
                && bear.getAttributeValue(Attributes.MOVEMENT_SPEED) == speed, "slowness does not take hold");
        // The same effect on an ordinary zombie shows the refusal belongs to the boss alone.
        helper.assertTrue(zombie.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 200, 3)), "other mobs are slowed");
        helper.succeed();
    }

    public static void warmthMeltsFrostbite(GameTestHelper helper) {
        Zombie warmed = helper.spawn(EntityType.ZOMBIE, 4.5, 0, 4.5);
        Zombie cold = helper.spawn(EntityType.ZOMBIE, 20.5, 0, 20.5);
        // Each zombie stands two blocks from a campfire on opposite sides of the floor, one lit
        // and one unlit, so only the lit fire can explain lost stacks.
        helper.setBlock(new BlockPos(6, 0, 4), Blocks.CAMPFIRE);
        helper.setBlock(new BlockPos(22, 0, 20), Blocks.CAMPFIRE.defaultBlockState().setValue(BlockStateProperties.LIT, false));
        Frostbite.apply(warmed, 3, null);
        Frostbite.apply(cold, 3, null);
        // After 65 ticks the warmed zombie must be below three stacks while the cold one keeps all
        // three.
        helper.runAfterDelay(65, () -> {
            helper.assertTrue(Frostbite.stacks(warmed) < 3, "a lit campfire melts stacks");
            helper.assertTrue(Frostbite.stacks(cold) == 3, "an unlit campfire gives no warmth");
            helper.succeed();
        });
    }

    public static void slamShattersOnlySoftBlocks(GameTestHelper helper) {
        FrostBearEntity bear = bear(helper);
        List<Block> soft = List.of(Blocks.SNOW_BLOCK, Blocks.ICE, Blocks.GLASS, Blocks.OAK_LEAVES);
        List<Block> hard = List.of(Blocks.STONE, Blocks.BEDROCK, Blocks.WATER, Blocks.BLUE_ICE);
        for (int i = 0; i < 4; i++) {
            helper.setBlock(new BlockPos(14 + i, 0, 14), soft.get(i));
            helper.setBlock(new BlockPos(14 + i, 1, 18), hard.get(i));
        }
        // Radius 2 spans x and z 14 to 18 and y 0 to 2 around the bear at (16, 0, 16), so both
        // rows lie in the box; isSoft accepts hardness 0 to 0.5 and rejects air and liquids, so
        // stone, bedrock with its negative hardness, water and blue ice stay.
        helper.assertTrue(bear.smashAround(helper.getLevel(), 2) == soft.size(), "only the soft blocks break");
        for (int i = 0; i < 4; i++) {
            helper.assertTrue(helper.getBlockState(new BlockPos(14 + i, 0, 14)).isAir(), soft.get(i) + " is smashed");
            helper.assertTrue(helper.getBlockState(new BlockPos(14 + i, 1, 18)).is(hard.get(i)), hard.get(i) + " stands");
        }
        helper.setBlock(new BlockPos(14, 0, 14), Blocks.ICE);
        helper.setBlock(new BlockPos(15, 0, 14), Blocks.ICE);
        // The cap is (2·2 + 1)² × 3 = 75, far above the two new ice blocks, so both break; a max
        // of 0 breaks nothing because the loop stops before its first check.
        helper.assertTrue(bear.smashAround(helper.getLevel(), 2) == 2
                && bear.smashSoftBlocks(helper.getLevel(), bear.blockPosition(), bear.blockPosition(), 0) == 0, "at most max blocks break");
        helper.succeed();
    }

    public static void spikesNeverEntombAnything(GameTestHelper helper) {
        Zombie zombie = helper.spawn(EntityType.ZOMBIE, 8.5, 0, 8.5);
        // Glass one above the second spike's base shows the column goes around a block already
        // there instead of replacing it.
        helper.setBlock(new BlockPos(4, 1, 8), Blocks.GLASS);
        BlockPos base = helper.absolutePos(new BlockPos(4, 0, 8));
        IceSpikeEntity.spawnSpike(helper.getLevel(), zombie.getX(), zombie.getY(), zombie.getZ(), 3, 0, null);
        IceSpikeEntity.spawnSpike(helper.getLevel(), base.getX() + 0.5, base.getY(), base.getZ() + 0.5, 3, 0, null);
        // Each of the first 24 ticks gets its own check that no ice fills the zombie's feet or
        // head block; at is an effectively final copy of the loop counter for the lambda.
        for (int tick = 1; tick <= 24; tick++) {
            int at = tick;
            helper.runAfterDelay(tick, () -> {
                for (BlockPos pos : BlockPos.betweenClosed(zombie.blockPosition(), zombie.blockPosition().above())) {
                    helper.assertTrue(!helper.getLevel().getBlockState(pos).is(Blocks.PACKED_ICE)
                            && !helper.getLevel().getBlockState(pos).is(Blocks.ICE), "ice inside the zombie at tick " + at);
                }
                // By tick 8 the second column is expected up: packed ice at the base, the glass
                // kept, ice above it.
                if (at == 8) {
                    helper.assertTrue(helper.getLevel().getBlockState(base).is(Blocks.PACKED_ICE)
                            && helper.getLevel().getBlockState(base.above()).is(Blocks.GLASS)
                            && helper.getLevel().getBlockState(base.above(2)).is(Blocks.ICE), "the column rises around what stands there");
                }
            });
        }
        // At tick 25 the zombie must be at 14, 6 taken from 20, with one stack, showing a single
        // strike; the spike's own ice must be gone, the glass kept and no spike entity left.
        helper.runAfterDelay(25, () -> {
            helper.assertTrue(zombie.getHealth() == 14 && Frostbite.stacks(zombie) == 1, "the spike strikes once");
            helper.assertTrue(helper.getLevel().getBlockState(base).isAir() && helper.getLevel().getBlockState(base.above(2)).isAir()
                    && helper.getLevel().getBlockState(base.above()).is(Blocks.GLASS), "the shatter removes only the spike's own ice");
            helper.assertTrue(helper.getLevel().getEntitiesOfClass(IceSpikeEntity.class, zombie.getBoundingBox().inflate(16), e -> true).isEmpty(),
                    "spikes are gone after their life");
            helper.succeed();
        });
    }

    public static void aiMaulsATargetInReach(GameTestHelper helper) {
        ServerPlayer player = helper.makeMockPlayer(GameType.SURVIVAL);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FROST_BEAR_SPAWN_EGG.get()));
        // Clicking the top of the block under (1, 0, 5) places the bear on the floor near the mock
        // player; the 8 block box around the player must then hold exactly one bear and the egg be
        // used up.
        ModItems.FROST_BEAR_SPAWN_EGG.get().useOn(click(player, helper.absolutePos(new BlockPos(1, -1, 5)), Direction.UP));
        List<FrostBearEntity> bears = helper.getLevel().getEntitiesOfClass(FrostBearEntity.class, player.getBoundingBox().inflate(8), e -> true);
        helper.assertTrue(bears.size() == 1 && player.getMainHandItem().isEmpty(), "the egg places one frost bear");
        // bears is read once; the poll then waits for the live goals to pick MAUL and for the
        // player to lose health.
        helper.succeedWhen(() -> helper.assertTrue(bears.get(0).getMove() == FrostBearMove.MAUL && player.getHealth() < player.getMaxHealth(),
                "the bear mauls the player in reach"));
    }

    public static void aiAnswersATargetOnAPillar(GameTestHelper helper) {
        ServerPlayer player = helper.makeMockPlayer(GameType.SURVIVAL);
        // A four block stone pillar at (4, 16); the player is then moved onto its top.
        for (int y = 0; y < 4; y++) {
            helper.setBlock(new BlockPos(4, y, 16), Blocks.STONE);
        }
        // x and z come from the absolute column centre, while y is the player's current y raised
        // by the pillar's four blocks.
        player.snapTo(helper.absolutePos(new BlockPos(4, 4, 16)).getX() + 0.5, player.getY() + 4, helper.absolutePos(new BlockPos(4, 4, 16)).getZ() + 0.5, 0, 0);
        FrostBearEntity bear = bear(helper);
        // The bear cannot path up, so its path check every 20 ticks marks the target unreachable;
        // the poll expects the answer as freeze damage with a spike entity within 3 blocks of the
        // player.
        helper.succeedWhen(() -> helper.assertTrue(player.getLastDamageSource() != null && player.getLastDamageSource().is(DamageTypes.FREEZE)
                && !helper.getLevel().getEntitiesOfClass(IceSpikeEntity.class, player.getBoundingBox().inflate(3), e -> true).isEmpty(),
                "the spike column reaches the target the bear cannot walk to"));
    }

    public static void stewRelievesFrostbiteAfterEating(GameTestHelper helper) {
        ServerPlayer player = helper.makeMockPlayer(GameType.SURVIVAL);
        // Half hunger, so this test does not lean on the full-hunger case checked in the next
        // test.
        player.getFoodData().setFoodLevel(10);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WARMING_STEW.get()));
        Frostbite.apply(player, 3, null);
        // CONSUME with isUsingItem means eating has only begun; relief must wait for the use to
        // finish.
        helper.assertTrue(player.useItemInHand(InteractionHand.MAIN_HAND) == InteractionResult.CONSUME && player.isUsingItem(), "eating starts");
        // Twenty ticks in, still mid-meal, all three stacks must remain.
        helper.runAfterDelay(20, () -> helper.assertTrue(Frostbite.stacks(player) == 3, "no relief before the stew is eaten"));
        // After the use ends the stacks are gone, thaw is on and the stew has left a bowl in the
        // hand.
        helper.succeedWhen(() -> helper.assertTrue(!player.isUsingItem() && Frostbite.stacks(player) == 0
                && player.hasEffect(ModEffects.THAW.holder()) && player.getMainHandItem().is(Items.BOWL), "eaten: thawed, with the bowl back"));
    }

    public static void stewWorksAtFullHungerAndInCreative(GameTestHelper helper) {
        ServerPlayer full = helper.makeMockPlayer(GameType.SURVIVAL);
        ServerPlayer creative = helper.makeMockPlayer(GameType.CREATIVE);
        for (ServerPlayer player : List.of(full, creative)) {
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WARMING_STEW.get()));
            // Frostbite is added directly as an effect instance rather than through apply; the
            // survival player keeps its default full food level.
            player.addEffect(new MobEffectInstance(ModEffects.FROSTBITE.holder(), Frostbite.DURATION, 1));
            helper.assertTrue(player.useItemInHand(InteractionHand.MAIN_HAND) == InteractionResult.CONSUME, player + " can eat");
        }
        helper.succeedWhen(() -> {
            helper.assertTrue(Frostbite.stacks(full) == 0 && full.getMainHandItem().is(Items.BOWL), "eaten at full hunger");
            // The creative player's stew is not used up, so the stew itself, not a bowl, stays in
            // hand.
            helper.assertTrue(Frostbite.stacks(creative) == 0 && creative.getMainHandItem().is(ModItems.WARMING_STEW.get()),
                    "eaten in creative, which keeps the stew");
        });
    }

    public static void stewRecipeReturnsHoneyBottle(GameTestHelper helper) {
        ServerPlayer player = helper.makeMockPlayer(GameType.SURVIVAL);
        // Bowl, honey bottle and baked potato fill the top row, slots 0 to 2.
        List<ItemStack> grid = grid(Items.BOWL, Items.HONEY_BOTTLE, Items.BAKED_POTATO);
        ItemStack result = craft(helper, player, grid);
        helper.assertTrue(result.is(ModItems.WARMING_STEW.get()), "the stew is crafted");
        // Only the honey bottle leaves a remainder: its slot holds a glass bottle while the other
        // two end empty.
        helper.assertTrue(grid.get(0).isEmpty() && grid.get(1).is(Items.GLASS_BOTTLE) && grid.get(2).isEmpty(), "the honey bottle comes back empty");
        helper.succeed();
    }

    public static void coreCraftsAndRepairsFrostfang(GameTestHelper helper) {
        ServerPlayer player = helper.makeMockPlayer(GameType.SURVIVAL);
        // Packed ice, glacial core and stick down the first column, in slots 0, 3 and 6.
        List<ItemStack> grid = grid(Items.PACKED_ICE, null, null, ModItems.GLACIAL_CORE.get(), null, null, Items.STICK);
        ItemStack frostfang = craft(helper, player, grid);
        // Every slot must end empty, so no ingredient of the frostfang leaves a remainder.
        helper.assertTrue(frostfang.is(ModItems.FROSTFANG.get()) && grid.stream().allMatch(ItemStack::isEmpty), "the core forges the frostfang");
        // The core must count as repair material and a stick must not.
        helper.assertTrue(frostfang.getItem().isValidRepairItem(frostfang, new ItemStack(ModItems.GLACIAL_CORE.get()))
                && !frostfang.getItem().isValidRepairItem(frostfang, new ItemStack(Items.STICK)), "the core repairs it");
        helper.succeed();
    }

    public static void heartActivationConsumesOnceAndAppliesCooldown(GameTestHelper helper) {
        ServerPlayer player = helper.makeMockPlayer(GameType.SURVIVAL);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FROST_HEART.get()));
        // A second heart in the off hand is the same item, so the cooldown from the first use
        // covers it.
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.FROST_HEART.get()));
        helper.assertTrue(player.useItemInHand(InteractionHand.MAIN_HAND) == InteractionResult.SUCCESS_SERVER, "the heart wakes");
        helper.assertTrue(player.getMainHandItem().isEmpty() && player.hasEffect(ModEffects.WINTERS_HEART.holder()),
                "the last heart in the hand is used up and gives winter's heart");
        // FAIL with the stack still at one shows the cooldown refused the use without consuming
        // anything.
        helper.assertTrue(player.useItemInHand(InteractionHand.OFF_HAND) == InteractionResult.FAIL
                && player.getOffhandItem().getCount() == 1 && player.getCooldowns().isOnCooldown(player.getOffhandItem()),
                "the other hearts cool down, so a second heart is refused");
        helper.succeed();
    }

    public static void heartAuraRespectsCoverAndRadius(GameTestHelper helper) {
        ServerPlayer bearer = helper.makeMockPlayer(GameType.SURVIVAL);
        // The bearer starts with 100 frozen ticks, which the poll expects back at 0.
        bearer.setTicksFrozen(100);
        bearer.addEffect(new MobEffectInstance(ModEffects.WINTERS_HEART.holder(), 400, 0));
        Zombie open = helper.spawn(EntityType.ZOMBIE, 1.5, 0, 4.5);
        Zombie covered = helper.spawn(EntityType.ZOMBIE, 4.5, 0, 1.5);
        Zombie far = helper.spawn(EntityType.ZOMBIE, 1.5, 0, 9.5);
        // Three blocks of stone at (3, 1) are the cover meant to screen the zombie at (4.5, 1.5);
        // the far zombie at (1.5, 9.5) tests the radius instead.
        for (int y = 0; y < 3; y++) {
            helper.setBlock(new BlockPos(3, y, 1), Blocks.STONE);
        }
        helper.succeedWhen(() -> {
            helper.assertTrue(Frostbite.stacks(open) == 1, "a monster in sight and in range gets a stack");
            helper.assertTrue(Frostbite.stacks(covered) == 0 && Frostbite.stacks(far) == 0, "cover and distance keep the aura off");
            helper.assertTrue(bearer.getTicksFrozen() == 0, "the bearer does not freeze");
        });
    }

    public static void frostfangWaveKeepsAimWhenLookingDown(GameTestHelper helper) {
        ServerPlayer player = helper.makeMockPlayer(GameType.SURVIVAL);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FROSTFANG.get()));
        // Yaw 0 faces +z and pitch 90 looks straight down; the wave must still run along the yaw.
        player.snapTo(player.getX(), player.getY(), player.getZ(), 0.0F, 90.0F);
        helper.assertTrue(player.useItemInHand(InteractionHand.MAIN_HAND) == InteractionResult.SUCCESS_SERVER, "the first use sends a wave");
        List<IceSpikeEntity> spikes = helper.getLevel().getEntitiesOfClass(IceSpikeEntity.class, player.getBoundingBox().inflate(16), e -> true);
        helper.assertTrue(spikes.size() == FrostfangItem.SPIKES, "six spikes");
        for (IceSpikeEntity spike : spikes) {
            // Every spike must share the player's x and lie more than 3 blocks ahead along +z.
            helper.assertTrue(Math.abs(spike.getX() - player.getX()) < 1.0E-6 && spike.getZ() > player.getZ() + 3,
                    "looking down, the wave still runs along the yaw");
        }
        // A second use right away must be refused while the item cools down.
        helper.assertTrue(player.useItemInHand(InteractionHand.MAIN_HAND) == InteractionResult.FAIL, "refused while cooling down");
        helper.succeed();
    }

    public static void iglooCluesPreserveBuildings(GameTestHelper helper) {
        BlockPos center = helper.absolutePos(new BlockPos(16, 0, 16));
        int cx = center.getX();
        int cz = center.getZ();
        // Patches at (-7, -6) on snow over dirt, (7, 6) on bare dirt, (-6, 7) under a building; a track at (-9, 3).
        for (BlockPos ground : List.of(new BlockPos(9, 0, 10), new BlockPos(23, 0, 22), new BlockPos(10, 0, 23), new BlockPos(7, 0, 19))) {
            helper.setBlock(ground, Blocks.DIRT);
        }
        helper.setBlock(new BlockPos(9, 1, 10), Blocks.SNOW);
        helper.setBlock(new BlockPos(7, 1, 19), Blocks.SNOW);
        helper.setBlock(new BlockPos(10, 1, 23), Blocks.OAK_PLANKS);
        // decorate takes absolute centre coordinates, so cx and cz come from absolutePos of the
        // relative (16, 0, 16).
        IglooClues.decorate(helper.getLevel(), cx, cz);
        helper.assertTrue(helper.getBlockState(new BlockPos(9, 1, 10)).isAir() && helper.getBlockState(new BlockPos(9, 0, 10)).is(Blocks.PACKED_ICE)
                && helper.getBlockState(new BlockPos(23, 0, 22)).is(Blocks.PACKED_ICE), "patches ice the ground");
        helper.assertTrue(helper.getBlockState(new BlockPos(7, 1, 19)).isAir() && helper.getBlockState(new BlockPos(7, 0, 19)).is(Blocks.DIRT),
                "tracks clear the snow only");
        // The building's planks and the dirt under them must stay, and the block below floor level
        // at (22, 9) must still be stone.
        helper.assertTrue(helper.getBlockState(new BlockPos(10, 1, 23)).is(Blocks.OAK_PLANKS) && helper.getBlockState(new BlockPos(10, 0, 23)).is(Blocks.DIRT)
                && helper.getBlockState(new BlockPos(22, -1, 9)).is(Blocks.STONE), "what is built there stays");
        helper.succeed();
    }

    public static void playerHitsPreventAbandonmentHealing(GameTestHelper helper) {
        FrostBearEntity bear = bear(helper);
        ServerPlayer player = helper.makeMockPlayer(GameType.CREATIVE);
        // The first hit sets lastPlayerHitTick and takes the bear below full health.
        bear.hurtServer(helper.getLevel(), helper.getLevel().damageSources().playerAttack(player), 10.0F);
        float afterFirstHit = bear.getHealth();
        // The next hit comes 80 ticks later, as when the bear's own moves keep the player from hitting.
        helper.runAfterDelay(80, () -> bear.hurtServer(helper.getLevel(), helper.getLevel().damageSources().playerAttack(player), 10.0F));
        // With hits 80 ticks apart, well inside ABANDON_TICKS 200, tickLeash keeps fightGoesOn
        // true and never heals, so at tick 95 health must still be below the level after the first
        // hit.
        helper.runAfterDelay(95, () -> {
            helper.assertTrue(bear.getHealth() < afterFirstHit, "no healing while a player keeps hitting");
            helper.succeed();
        });
    }

    public static void environmentalDamageDoesNotKeepFightActive(GameTestHelper helper) {
        FrostBearEntity bear = bear(helper);
        // Lava counts as fire and thaws the guard, but neither this hit nor the fall comes from a
        // player, so lastPlayerHitTick stays −1.
        bear.hurtServer(helper.getLevel(), helper.getLevel().damageSources().lava(), 4.0F);
        bear.hurtServer(helper.getLevel(), helper.getLevel().damageSources().fall(), 4.0F);
        // With no player hit and 292 of 300 health, tickLeash starts a reset at once and heals 15
        // per AI step, so the bear is whole within one step.
        helper.succeedWhen(() -> helper.assertTrue(bear.getHealth() == bear.getMaxHealth(),
                "a fight that only falls and lava keep up is abandoned: the bear recovers"));
    }

    public static void trophyCraftingConsumesHeartAndIce(GameTestHelper helper) {
        ServerPlayer player = helper.makeMockPlayer(GameType.SURVIVAL);
        // Frost heart and ice in slots 0 and 1; both must be used up with no remainder.
        List<ItemStack> grid = grid(ModItems.FROST_HEART.get(), Items.ICE);
        ItemStack trophy = craft(helper, player, grid);
        helper.assertTrue(trophy.is(ModItems.FROZEN_HEART_TROPHY.get()) && grid.stream().allMatch(ItemStack::isEmpty), "heart and ice make the trophy");
        helper.succeed();
    }

    public static void trophyPlacesWaterlogsAndReturnsWhenBroken(GameTestHelper helper) {
        ServerPlayer player = helper.makeMockPlayer(GameType.SURVIVAL);
        helper.setBlock(new BlockPos(8, 0, 8), Blocks.WATER);
        // Clicking the top of a floor block places the dry trophy above it; clicking the water
        // block puts the trophy in the water's own place.
        BlockPos dry = placeTrophy(helper, player, new BlockPos(4, -1, 4), Direction.UP);
        BlockPos wet = placeTrophy(helper, player, new BlockPos(8, 0, 8), Direction.UP);
        BlockState placed = helper.getLevel().getBlockState(dry);
        helper.assertTrue(placed.is(ModBlocks.FROZEN_HEART_TROPHY.get()) && !placed.getValue(FrozenHeartTrophyBlock.WATERLOGGED)
                && placed.getLightEmission() == 4, "placed dry, giving light 4");
        helper.assertTrue(helper.getLevel().getBlockState(wet).getValue(FrozenHeartTrophyBlock.WATERLOGGED), "placed in water, waterlogged");
        // destroyBlock with drops; the waterlogged trophy's fluid state is a water source, so
        // breaking it is expected to leave water behind.
        helper.getLevel().destroyBlock(dry, true);
        helper.getLevel().destroyBlock(wet, true);
        helper.assertTrue(helper.getLevel().getBlockState(dry).isAir() && droppedTrophies(helper, dry) == 1, "broken, it drops the trophy");
        helper.assertTrue(helper.getLevel().getBlockState(wet).is(Blocks.WATER), "broken in water, it leaves its water");
        helper.succeed();
    }

    public static void trophyFallsWhenItsSupportIsRemoved(GameTestHelper helper) {
        ServerPlayer player = helper.makeMockPlayer(GameType.SURVIVAL);
        helper.setBlock(new BlockPos(6, 0, 6), Blocks.STONE);
        BlockPos trophy = placeTrophy(helper, player, new BlockPos(6, 0, 6), Direction.UP);
        // Removing the stone updates the trophy from below; updateShape sees direction DOWN with
        // no support and returns air, which the level breaks with its drop.
        helper.setBlock(new BlockPos(6, 0, 6), Blocks.AIR);
        helper.assertTrue(helper.getLevel().getBlockState(trophy).isAir() && droppedTrophies(helper, trophy) == 1, "without support it drops");
        helper.succeed();
    }

    public static void advancementTrailRequiresEncounterKillAndCraft(GameTestHelper helper) {
        ServerPlayer player = helper.makeMockPlayer(GameType.SURVIVAL);
        FrostBearEntity bear = helper.spawn(ModEntities.FROST_BEAR.get(), 12.5, 0, 12.5);
        Zombie zombie = helper.spawn(EntityType.ZOMBIE, 2.5, 0, 4.5);
        ServerAdvancementManager advancements = helper.getLevel().getServer().getAdvancements();
        List<AdvancementHolder> trail = List.of(advancements.get(FrostBear.id("adventure/a_cold_welcome")),
                advancements.get(FrostBear.id("adventure/the_bear_falls")), advancements.get(FrostBear.id("adventure/spoils_of_the_north")));
        // Each step's parent is the one before, so the three form a chain.
        helper.assertTrue(trail.get(1).value().parent().equals(Optional.of(trail.get(0).id()))
                && trail.get(2).value().parent().equals(Optional.of(trail.get(1).id())), "a trail");
        // Called directly instead of waiting for the bear's own check every 20 ticks.
        FrostBearAdvancements.checkEncounter(helper.getLevel(), bear);
        zombie.hurtServer(helper.getLevel(), helper.getLevel().damageSources().playerAttack(player), 100);
        craft(helper, player, grid(Items.BOWL, Items.HONEY_BOTTLE, Items.BAKED_POTATO));
        // A zombie kill and a stew craft must complete only the first step, not the later ones.
        helper.assertTrue(done(player, trail).equals(List.of(true, false, false)), "seeing the bear, not another kill or craft");
        // 1000 damage is more than 300 even if the guard halves it, so the bear dies.
        bear.hurtServer(helper.getLevel(), helper.getLevel().damageSources().playerAttack(player), 1000);
        helper.assertTrue(done(player, trail).equals(List.of(true, true, false)), "killing the bear");
        // Crafting the trophy from a frost heart completes the last step through the trigger craft
        // fires.
        craft(helper, player, grid(ModItems.FROST_HEART.get(), Items.ICE));
        helper.assertTrue(done(player, trail).equals(List.of(true, true, true)), "crafting from its spoils");
        helper.succeed();
    }
}
