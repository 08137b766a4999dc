package com.example.frostbear.entity;

import com.example.frostbear.effect.Frostbite;
import com.example.frostbear.entity.goal.FrostBearBreathGoal;
import com.example.frostbear.entity.goal.FrostBearCataclysmGoal;
import com.example.frostbear.entity.goal.FrostBearChargeGoal;
import com.example.frostbear.entity.goal.FrostBearChaseGoal;
import com.example.frostbear.entity.goal.FrostBearEruptionGoal;
import com.example.frostbear.entity.goal.FrostBearIceRingGoal;
import com.example.frostbear.entity.goal.FrostBearLeapGoal;
import com.example.frostbear.entity.goal.FrostBearRoarGoal;
import com.example.frostbear.entity.goal.FrostBearSpikeColumnGoal;
import com.example.frostbear.registry.FrostBearAdvancements;
import com.example.frostbear.registry.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * The Frost Bear boss. Its scripted moves are played one at a time and synced to clients; the
 * goals in {@code entity.goal} decide when each move starts and what it does on its key ticks.
 *
 * <p>Phase two begins the first time its health falls to half. A frontal guard softens hits from
 * in front until fire thaws it, and a stunned bear takes double damage. It is leashed to the spot
 * where it first stood: a fight that no player keeps up, or that drags it too far away, ends with
 * the bear walking home and recovering.
 */
public class FrostBearEntity extends Monster {
    /**
     * The move travels as its enum ordinal, so server and client must share the order of
     * FrostBearMove's constants.
     */
    private static final EntityDataAccessor<Integer> DATA_MOVE =
            SynchedEntityData.defineId(FrostBearEntity.class, EntityDataSerializers.INT);
    /**
     * Synced apart from the move because a stun's length is chosen per call, not taken from the
     * move.
     */
    private static final EntityDataAccessor<Integer> DATA_MOVE_LENGTH =
            SynchedEntityData.defineId(FrostBearEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> DATA_ENRAGED =
            SynchedEntityData.defineId(FrostBearEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Synced so isGuardThawed gives the same answer on both sides.
     */
    private static final EntityDataAccessor<Boolean> DATA_GUARD_THAWED =
            SynchedEntityData.defineId(FrostBearEntity.class, EntityDataSerializers.BOOLEAN);

    /** Damage taken from an attacker in front while the guard holds is multiplied by this. */
    private static final float FRONT_GUARD = 0.5F;
    /** Cosine of the half-angle that counts as in front: 60 degrees either side. */
    private static final double FRONT_COS = 0.5;
    /** Ticks a fire hit keeps the guard thawed; 200 is ten seconds. */
    private static final int GUARD_THAW_TICKS = 200;
    /**
     * Ticks without a player hit after which the fight counts as abandoned; 200 is ten seconds,
     * longer than a stun, the cataclysm's channel or the answer to a pillar keeps a player from hitting.
     */
    private static final int ABANDON_TICKS = 200;
    /** Blocks from home beyond which the bear gives up the fight. */
    private static final double LEASH_RANGE = 24.0;
    /** Blocks from home within which a resetting bear is back. */
    private static final double HOME_RANGE = 2.0;
    /** Share of the maximum health regained per tick while resetting. */
    private static final float RESET_HEAL = 0.05F;
    /** Ticks between the path checks that decide whether the target can be reached on foot. */
    private static final int REACH_CHECK_INTERVAL = 20;

    /**
     * Not synced: each side counts it itself, and onSyncedDataUpdated sets it back to zero when
     * the move changes.
     */
    private int moveTick;
    private @Nullable BlockPos home;
    private int guardThawTicks;
    /** Tick of the last player hit, or -1 while no player is fighting the bear. */
    private int lastPlayerHitTick = -1;
    /**
     * While set, setTarget refuses every target; a player hit clears it.
     */
    private boolean resetting;
    /**
     * Set by the periodic path check; only clearUnreachable resets it, and until then no path
     * checks run.
     */
    private boolean targetUnreachable;
    /**
     * Set between beginCataclysm and endCataclysm; while set, each server step holds the bear in
     * place.
     */
    private boolean channelling;

    public FrostBearEntity(EntityType<? extends FrostBearEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createFrostBearAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 300.0)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.ATTACK_DAMAGE, 14.0)
                .add(Attributes.FOLLOW_RANGE, 40.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.8);
    }

    /** Monster spawn rules, on snowy or icy ground only. */
    public static boolean canNaturallySpawn(EntityType<FrostBearEntity> type, ServerLevelAccessor level,
                                            EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        BlockState ground = level.getBlockState(pos.below());
        // The snow tag on the block at pos itself also counts a snow layer lying on other ground.
        boolean frozen = ground.is(BlockTags.SNOW) || ground.is(BlockTags.ICE) || level.getBlockState(pos).is(BlockTags.SNOW);
        // The frozen-ground test comes first, so the usual monster rules run only on frozen
        // ground.
        return frozen && Monster.checkMonsterSpawnRules(type, level, reason, pos, random);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // NONE's ordinal is the idle state; isBusy compares against it.
        builder.define(DATA_MOVE, FrostBearMove.NONE.ordinal());
        builder.define(DATA_MOVE_LENGTH, 0);
        builder.define(DATA_ENRAGED, false);
        builder.define(DATA_GUARD_THAWED, false);
    }

    @Override
    protected void registerGoals() {
        // The leap is shared with the spike column, which only answers what the leap cannot.
        FrostBearLeapGoal leap = new FrostBearLeapGoal(this);
        // Lower numbers win, so the cataclysm can cut into any other move and the chase at 6 gives
        // way to all of them.
        this.goalSelector.addGoal(1, new FrostBearCataclysmGoal(this));
        this.goalSelector.addGoal(2, leap);
        // Gets the same leap instance, so it can tell what the leap cannot answer.
        this.goalSelector.addGoal(2, new FrostBearSpikeColumnGoal(this, leap));
        this.goalSelector.addGoal(3, new FrostBearChargeGoal(this));
        this.goalSelector.addGoal(3, new FrostBearIceRingGoal(this));
        this.goalSelector.addGoal(4, new FrostBearBreathGoal(this));
        this.goalSelector.addGoal(4, new FrostBearRoarGoal(this));
        this.goalSelector.addGoal(5, new FrostBearEruptionGoal(this));
        this.goalSelector.addGoal(6, new FrostBearChaseGoal(this));
        // The attacker who hurt the bear is taken before the nearest player.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    // ---- Moves ----

    public FrostBearMove getMove() {
        return FrostBearMove.byId(this.entityData.get(DATA_MOVE));
    }

    /** Ticks since the current move started. */
    public int getMoveTick() {
        return moveTick;
    }

    /** Ticks the current move lasts; a stun lasts as long as it was given. */
    public int getMoveLength() {
        return this.entityData.get(DATA_MOVE_LENGTH);
    }

    public boolean isBusy() {
        return getMove() != FrostBearMove.NONE;
    }

    public boolean canStartMove() {
        return !isBusy() && isAlive();
    }

    public void startMove(FrostBearMove move) {
        // A move plays for its own fixed duration; only stun passes a length of its own.
        playMove(move, move.duration);
    }

    public void endMove() {
        playMove(FrostBearMove.NONE, 0);
    }

    private void playMove(FrostBearMove move, int length) {
        this.entityData.set(DATA_MOVE, move.ordinal());
        this.entityData.set(DATA_MOVE_LENGTH, length);
    }

    /** The move clock restarts whenever the synced move changes, on the server and on each client. */
    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
        super.onSyncedDataUpdated(accessor);
        if (DATA_MOVE.equals(accessor)) {
            // entityData.set fires no update when the value is unchanged, so starting the same
            // move again does not restart the clock.
            this.moveTick = 0;
        }
    }

    /** A goal's cooldown as this bear waits it out: a third shorter while enraged. */
    public int cooldown(int base) {
        // Integer division rounds down: a base of 60 gives 40, 100 gives 66, and 1 gives 0.
        return isEnraged() ? base * 2 / 3 : base;
    }

    public void stun(ServerLevel level, int ticks) {
        // Replaces any running move. If the bear is already stunned, only the length changes and
        // the clock keeps counting from the first stun.
        playMove(FrostBearMove.STUNNED, ticks);
        this.getNavigation().stop();
    }

    public void beginCataclysm() {
        this.channelling = true;
    }

    public void endCataclysm() {
        this.channelling = false;
    }

    // ---- State ----

    public boolean isEnraged() {
        return this.entityData.get(DATA_ENRAGED);
    }

    public boolean isGuardThawed() {
        return this.entityData.get(DATA_GUARD_THAWED);
    }

    public boolean isTargetUnreachable() {
        return targetUnreachable;
    }

    public void clearUnreachable() {
        this.targetUnreachable = false;
    }

    /** A resetting bear takes no target until a player hits it again. */
    @Override
    public void setTarget(@Nullable LivingEntity target) {
        // Also covers the target goals, whose choices pass through here.
        super.setTarget(resetting ? null : target);
    }

    @Override
    public void tick() {
        super.tick();
        // Runs on server and clients alike, so each side ends the move on the same count. A move
        // of length 30 ends on the 30th tick after it starts.
        if (isBusy() && ++moveTick >= getMoveLength()) {
            endMove();
        }
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        // The first server step fixes home where the bear stands; a home read from the save is
        // kept.
        if (home == null) {
            home = blockPosition();
        }
        // The guard comes back on the tick the thaw count reaches zero, 200 ticks after the last
        // fire hit.
        if (guardThawTicks > 0 && --guardThawTicks == 0) {
            this.entityData.set(DATA_GUARD_THAWED, false);
        }
        // Runs before the target is read, so a reset that clears the target also skips this tick's
        // path check.
        tickLeash();
        LivingEntity target = getTarget();
        // While flagged, path checks pause until a move that reaches the target clears the flag.
        if (target != null && !targetUnreachable && this.tickCount % REACH_CHECK_INTERVAL == 0) {
            // A target in melee range counts as reachable without a path; otherwise a null path
            // flags it. The check runs only on ticks that are multiples of 20.
            targetUnreachable = !isWithinMeleeAttackRange(target) && getNavigation().createPath(target, 0) == null;
        }
        if (channelling) {
            // Channelling the cataclysm roots the bear in place.
            getNavigation().stop();
            // The vertical speed is kept so a rooted bear still falls or lands.
            setDeltaMovement(0, getDeltaMovement().y, 0);
        }
        if (this.tickCount % 20 == 0) {
            // Checked once a second, not every tick.
            FrostBearAdvancements.checkEncounter(level, this);
        }
    }

    /**
     * A fight with no player hit for a while, or one that dragged the bear too far from home, is
     * abandoned: the bear drops its target, walks home and recovers until it is whole and calm.
     */
    private void tickLeash() {
        // home is never null here, because customServerAiStep sets it before calling this method.
        double fromHomeSqr = distanceToSqr(Vec3.atBottomCenterOf(home));
        boolean farFromHome = fromHomeSqr > LEASH_RANGE * LEASH_RANGE;
        // -1 means no fight. A hit at tick 1000 keeps the fight going through tick 1199.
        boolean fightGoesOn = lastPlayerHitTick >= 0 && this.tickCount - lastPlayerHitTick < ABANDON_TICKS;
        // && binds tighter than ||. Straying past the leash resets even a whole, calm bear.
        // Otherwise a reset starts only when no fight goes on and the bear is hurt or enraged, so
        // an idle, untouched bear never resets.
        if (farFromHome || !fightGoesOn && (getHealth() < getMaxHealth() || isEnraged())) {
            resetting = true;
            // Clearing the hit time keeps the fight over until a new player hit lands.
            lastPlayerHitTick = -1;
        }
        if (!resetting) {
            return;
        }
        setTarget(null);
        boolean atHome = fromHomeSqr <= HOME_RANGE * HOME_RANGE;
        // A new path is asked for only when the last one is done, so the walk home is not
        // restarted every tick.
        if (!atHome && getNavigation().isDone()) {
            getNavigation().moveTo(home.getX() + 0.5, home.getY(), home.getZ() + 0.5, 1.0);
        }
        // Heals while still walking. At 300 maximum health that is 15 a tick, so a bear at half
        // health is whole in 10 ticks.
        heal(getMaxHealth() * RESET_HEAL);
        // Whole and home ends the reset; a bear with no path home recovers where it stands.
        if (getHealth() >= getMaxHealth() && (atHome || getNavigation().isDone())) {
            resetting = false;
            // Phase two is cleared, so it can begin again at half health in the next fight.
            this.entityData.set(DATA_ENRAGED, false);
            this.entityData.set(DATA_GUARD_THAWED, false);
            guardThawTicks = 0;
        }
    }

    // ---- Damage ----

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // The thaw comes before the guard check, so the fire hit itself is not softened.
        if (isFire(source)) {
            // Fire thaws the frontal guard for a while.
            guardThawTicks = GUARD_THAW_TICKS;
            this.entityData.set(DATA_GUARD_THAWED, true);
        }
        if (!isGuardThawed() && isInFront(source)) {
            amount *= FRONT_GUARD;
        }
        // Applied after the guard: a 10 hit from in front on a stunned bear is halved to 5, then
        // doubled to 10.
        if (getMove() == FrostBearMove.STUNNED) {
            amount *= 2.0F;
        }
        // Only player hits keep the fight going; falls, fire and lava do not.
        boolean playerHit = source.getEntity() instanceof Player;
        boolean hurt = super.hurtServer(level, source, amount);
        // Only damage that landed counts; a hit absorbed by invulnerability neither keeps the
        // fight going nor ends a reset.
        if (hurt && playerHit) {
            lastPlayerHitTick = this.tickCount;
            // A player hit ends a reset partway, so the bear takes targets again.
            resetting = false;
        }
        // At 300 maximum health, phase two begins at 150 or below. The enraged check makes it
        // happen once per fight, and the alive check skips it for a killing blow.
        if (hurt && isAlive() && !isEnraged() && getHealth() <= getMaxHealth() / 2.0F) {
            enterPhaseTwo();
        }
        return hurt;
    }

    private void enterPhaseTwo() {
        this.entityData.set(DATA_ENRAGED, true);
        // Cuts off any running move.
        startMove(FrostBearMove.TRANSITION);
        this.getNavigation().stop();
        playSound(ModSounds.FROST_BEAR_ROAR.get(), 3.0F, 0.8F);
    }

    private static boolean isFire(DamageSource source) {
        return source.is(DamageTypes.IN_FIRE) || source.is(DamageTypes.ON_FIRE) || source.is(DamageTypes.LAVA);
    }

    /** Whether the attacker stands within the guarded cone in front of the body. */
    private boolean isInFront(DamageSource source) {
        // Damage with no causing entity, such as lava or a fall, is never from the front.
        if (source.getEntity() == null) {
            return false;
        }
        Vec3 toAttacker = new Vec3(source.getEntity().getX() - getX(), 0, source.getEntity().getZ() - getZ());
        // An attacker at the same x and z has no direction to normalise.
        if (toAttacker.lengthSqr() < 1.0E-4) {
            return false;
        }
        double yaw = Math.toRadians(this.yBodyRot);
        // Yaw 0 gives (0, 0, 1), so the bear faces +z.
        Vec3 forward = new Vec3(-Math.sin(yaw), 0, Math.cos(yaw));
        // 0.5 is the cosine of 60 degrees. An attacker straight ahead gives 1; one straight behind
        // gives -1.
        return forward.dot(toAttacker.normalize()) >= FRONT_COS;
    }

    /** Slowness never takes hold of the boss. */
    @Override
    public boolean canBeAffected(MobEffectInstance effect) {
        // Slowness is refused before the usual checks.
        return !effect.getEffect().equals(MobEffects.SLOWNESS) && super.canBeAffected(effect);
    }

    // ---- Attacks used by the goals ----

    /** Living players within range who are neither creative nor spectators. */
    public List<Player> nearbyPlayers(ServerLevel level, double range) {
        // The box only narrows the search; the distance test keeps the players within the round
        // range, leaving out the box's corners.
        return level.getEntitiesOfClass(Player.class, getBoundingBox().inflate(range),
                player -> player.isAlive() && !player.isCreative() && !player.isSpectator()
                        && distanceToSqr(player) <= range * range);
    }

    /** A paw hit that knocks the target to the side of the paw and gives it a stack of Frostbite. */
    public boolean swipe(ServerLevel level, LivingEntity target, float damage, boolean rightPaw) {
        swing(rightPaw ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND);
        // A hit that does not land gives neither knockback nor frostbite.
        if (!target.hurtServer(level, damageSources().mobAttack(this), damage)) {
            return false;
        }
        double yaw = Math.toRadians(this.yBodyRot);
        // The right paw sweeps to the bear's left and the left paw to its right.
        double side = rightPaw ? 1.0 : -1.0;
        // knockback pushes away from the given offset. At yaw 0 the right paw sends the target
        // toward +x, the bear's left when it faces +z.
        target.knockback(0.8, -Math.cos(yaw) * side, -Math.sin(yaw) * side);
        Frostbite.apply(target, 1, this);
        return true;
    }

    /**
     * Breaks at most {@code max} soft blocks in the box, without drops, and returns how many.
     * Soft means no harder than ice: snow, ice, leaves, glass and the like, never stone, bedrock
     * or fluids.
     */
    public int smashSoftBlocks(ServerLevel level, BlockPos from, BlockPos to, int max) {
        int smashed = 0;
        for (BlockPos pos : BlockPos.betweenClosed(from, to)) {
            // Checked before each block, so a max of 0 breaks nothing.
            if (smashed >= max) {
                break;
            }
            // No drops; only a block that was actually destroyed counts.
            if (isSoft(level.getBlockState(pos)) && level.destroyBlock(pos, false)) {
                smashed++;
            }
        }
        return smashed;
    }

    private static boolean isSoft(BlockState state) {
        float hardness = state.getBlock().defaultDestroyTime();
        // A negative hardness means unbreakable, as with bedrock. Ice at 0.5 is the hardest block
        // that counts; blue ice and stone are harder.
        return !state.isAir() && !state.liquid() && hardness >= 0.0F && hardness <= 0.5F;
    }

    /** Smashes the soft blocks from its feet to two blocks up, within the radius. */
    public int smashAround(ServerLevel level, int radius) {
        BlockPos feet = blockPosition();
        // The cap equals the number of blocks in the box (radius 2: 5 by 5 by 3 is 75), so a whole
        // box can always break.
        return smashSoftBlocks(level, feet.offset(-radius, 0, -radius), feet.offset(radius, 2, radius),
                (2 * radius + 1) * (2 * radius + 1) * 3);
    }

    /**
     * Hurts, pushes away and frostbites every living entity within the radius but frost bears;
     * returns how many were hit.
     */
    public int shockwave(ServerLevel level, Vec3 center, double radius, float damage, int stacks) {
        // The box narrows the search and the distance test makes it round. Every frost bear is
        // left out, this one included.
        List<LivingEntity> hit = level.getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(radius),
                e -> !(e instanceof FrostBearEntity) && e.isAlive() && e.distanceToSqr(center) <= radius * radius);
        for (LivingEntity victim : hit) {
            // The result is not checked: knockback and frostbite still apply, and the count
            // includes victims the damage did not reach.
            victim.hurtServer(level, damageSources().mobAttack(this), damage);
            // Pushes each victim away from the centre.
            victim.knockback(1.2, center.x - victim.getX(), center.z - victim.getZ());
            Frostbite.apply(victim, stacks, this);
        }
        return hit.size();
    }

    // ---- Sounds and saving ----

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.FROST_BEAR_GROWL.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return ModSounds.FROST_BEAR_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.FROST_BEAR_DEATH.get();
    }

    @Override
    protected void playStepSound(BlockPos pos, BlockState state) {
        playSound(ModSounds.FROST_BEAR_STEP.get(), 0.6F, 1.0F);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Only the phase and home are saved; the move, guard thaw and reset state start fresh on
        // load.
        output.putBoolean("Enraged", isEnraged());
        if (home != null) {
            output.putInt("HomeX", home.getX());
            output.putInt("HomeY", home.getY());
            output.putInt("HomeZ", home.getZ());
        }
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        this.entityData.set(DATA_ENRAGED, input.getBooleanOr("Enraged", false));
        // Integer.MIN_VALUE marks a missing home; only the y value decides whether one was saved.
        int y = input.getIntOr("HomeY", Integer.MIN_VALUE);
        if (y != Integer.MIN_VALUE) {
            home = new BlockPos(input.getIntOr("HomeX", 0), y, input.getIntOr("HomeZ", 0));
        }
    }
}
