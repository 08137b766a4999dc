// Stand-in for Minecraft's Mob: goals, target, look and move controls, navigation, conversion.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.*;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.*;

import org.jspecify.annotations.Nullable;

/**
 * Both goal selectors run in full every tick in this stub, unlike Minecraft, which on alternate
 * ticks only updates goals already running.
 */
public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    protected LookControl lookControl;
    protected MoveControl moveControl;
    protected PathNavigation navigation;
    private @Nullable LivingEntity target;
    private boolean persistenceRequired;
    private boolean aggressive;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.lookControl = new LookControl(this);
        this.moveControl = new MoveControl(this);
        this.navigation = new PathNavigation(this, level);
        if (level != null && !level.isClientSide()) registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.FOLLOW_RANGE, 16.0)
                .add(Attributes.MOVEMENT_SPEED).add(Attributes.ATTACK_DAMAGE).add(Attributes.KNOCKBACK_RESISTANCE);
    }

    /** Monster-style rule: solid ground under the spawn, or a spawner. */
    public static boolean checkMobSpawnRules(EntityType<? extends Mob> type, ServerLevelAccessor level, EntitySpawnReason reason,
                                             BlockPos pos, RandomSource random) {
        return reason == EntitySpawnReason.SPAWNER || level.getBlockState(pos.below()).blocksMotion();
    }

    protected void registerGoals() { }
    protected @Nullable SoundEvent getAmbientSound() { return null; }

    /** Now and then, a living mob makes its ambient sound. */
    @Override
    public void baseTick() {
        super.baseTick();
        if (isAlive() && random.nextInt(1000) < ambientSoundTime++) {
            ambientSoundTime = -80;
            SoundEvent sound = getAmbientSound();
            if (sound != null) playSound(sound, 1.0F, 1.0F);
        }
    }

    /** Targets, goals, path, own step, then the controls that turn it all into motion. */
    @Override
    protected void serverAiStep() {
        ServerLevel level = (ServerLevel) level();
        targetSelector.tick();
        goalSelector.tick();
        navigation.tick();
        customServerAiStep(level);
        moveControl.tick();
        lookControl.tick();
        // Turns the body toward the head directly, where Minecraft turns it through a body
        // rotation control.
        if (getDeltaMovement().horizontalDistanceSqr() < 1.0E-4 && zza == 0) {
            yBodyRot = net.minecraft.util.Mth.approachDegrees(yBodyRot, yHeadRot, 30.0F);
            setYRot(yBodyRot);
        } else {
            yBodyRot = getYRot();
        }
    }

    protected void customServerAiStep(ServerLevel level) { }
    public @Nullable LivingEntity getTarget() { return target; }
    public void setTarget(@Nullable LivingEntity target) { this.target = target; }
    public LookControl getLookControl() { return lookControl; }
    public MoveControl getMoveControl() { return moveControl; }
    public PathNavigation getNavigation() { return navigation; }
    public boolean isAggressive() { return aggressive; }
    public void setAggressive(boolean aggressive) { this.aggressive = aggressive; }
    public void setPersistenceRequired() { this.persistenceRequired = true; }
    public boolean isPersistenceRequired() { return persistenceRequired; }

    /** The target's box overlaps this mob's box widened by its reach. */
    public boolean isWithinMeleeAttackRange(LivingEntity target) {
        return getBoundingBox().inflate(0.83, 0.0, 0.83).intersects(target.getBoundingBox());
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        swing(net.minecraft.world.InteractionHand.MAIN_HAND);
        return super.doHurtTarget(level, target);
    }

    /** Puts a new mob of the type in this one's place and removes this one. */
    public <T extends Mob> @Nullable T convertTo(EntityType<T> type, ConversionParams params, EntitySpawnReason reason,
                                                 ConversionParams.AfterConversion<T> afterConversion) {
        // The params are ignored, so equipment, name and other state are not carried over, unlike
        // Minecraft, where ConversionParams decide what the new mob keeps.
        if (isRemoved()) return null;
        T converted = type.create(level(), reason);
        if (converted == null) return null;
        converted.snapTo(getX(), getY(), getZ(), getYRot(), getXRot());
        converted.yBodyRot = yBodyRot;
        converted.yHeadRot = yHeadRot;
        if (persistenceRequired) converted.setPersistenceRequired();
        afterConversion.finalizeConversion(converted);
        level().addFreshEntity(converted);
        discard();
        return converted;
    }
}
