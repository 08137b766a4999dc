/*
 * Spawns invisible, physics-free entities that each raise a short column of ice where they stand
 * and clear it again. The static helpers place one spike, a ring of evenly spaced spikes, or a
 * wave of spikes stepping outward along a direction, and findGround sets the height of each ring
 * or wave spike. Each spike first counts down its stagger, during which the server shows a
 * snowflake telegraph. On the server a tick counter then drives the spike: it adds a layer every
 * two ticks up to tick 5, strikes on tick 1, shatters at tick 16 and discards itself at tick 22.
 * The placed list links placing to clearing, so shatter only removes blocks this spike set that
 * are still ice or packed ice.
 */
package com.example.frostbear.entity;

import com.example.frostbear.effect.Frostbite;
import com.example.frostbear.registry.ModEntities;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Transient ice spike. After an optional stagger it grows a short column of ice out of
 * the ground, hits whatever stands on it, then shatters after a short pause. Only air or
 * replaceable blocks are overwritten.
 */
public class IceSpikeEntity extends Entity {
    /**
     * The same flags are used for placing and removing: they send the change to clients, suppress
     * drops and mark the shape as known.
     */
    private static final int FLAGS = Block.UPDATE_CLIENTS | Block.UPDATE_SUPPRESS_DROPS | Block.UPDATE_KNOWN_SHAPE;
    /**
     * tick() derives the layer as (ticks - 1) / 2, so ticks 1 to 5 give layers 0, 0, 1, 1, 2; no
     * layer above 2 is ever requested, even when maxHeight is larger.
     */
    private static final int RISE = 5;      // ticks to reach full height
    private static final int HOLD_END = 16; // tick at which the column shatters
    /**
     * Six ticks after the shatter the entity discards itself.
     */
    private static final int LIFE = 22;

    /**
     * Counts down on both client and server; the spike's tick counter does not advance until it
     * reaches zero.
     */
    private int stagger;
    /**
     * Advances only on the server, one step per tick once the stagger is over.
     */
    private int ticks;
    private int maxHeight = 2;
    private boolean struck;
    /**
     * Kept as a UUID and resolved only when the spike strikes; the owner is exempt from the hit
     * and is passed on to Frostbite.apply.
     */
    private UUID ownerUuid;
    /**
     * Positions this spike turned to ice, so shatter and remove only touch blocks it created.
     */
    private final List<BlockPos> placed = new ArrayList<>();

    public IceSpikeEntity(EntityType<? extends IceSpikeEntity> type, Level level) {
        super(type, level);
        // Without physics or gravity and with the entity invisible, only the ice blocks and the
        // particles show.
        this.noPhysics = true;
        this.setNoGravity(true);
        this.setInvisible(true);
    }

    public void setOwner(@Nullable LivingEntity owner) {
        this.ownerUuid = owner != null ? owner.getUUID() : null;
    }

    public void setMaxHeight(int maxHeight) {
        // Clamped so that layer 0 is always requested; for example setMaxHeight(0) stores 1 and
        // yields a single ice block.
        this.maxHeight = Math.max(1, maxHeight);
    }

    public void setStagger(int stagger) {
        // No clamp: a zero or negative stagger fails the stagger > 0 check in tick(), so the spike
        // starts at once.
        this.stagger = stagger;
    }

    public static void spawnSpike(Level level, double x, double footY, double z,
                                  int maxHeight, int stagger, @Nullable LivingEntity owner) {
        IceSpikeEntity spike = new IceSpikeEntity(ModEntities.ICE_SPIKE.get(), level);
        // tick() builds the column from blockPosition(), so footY is the height of the bottom
        // layer.
        spike.snapTo(x, footY, z, 0, 0);
        spike.setOwner(owner);
        spike.setMaxHeight(maxHeight);
        spike.setStagger(stagger);
        level.addFreshEntity(spike);
    }

    /** Spikes in a ring around a point. */
    public static void spawnRing(Level level, Vec3 center, double radius, int count,
                                 int baseStagger, @Nullable LivingEntity owner) {
        // A random start angle turns each ring differently; for example count 8 spaces the spikes
        // 45 degrees apart from that angle.
        double offset = level.getRandom().nextDouble() * Math.PI * 2;
        for (int i = 0; i < count; i++) {
            double angle = offset + Math.PI * 2 * i / count;
            double x = center.x + Math.cos(angle) * radius;
            double z = center.z + Math.sin(angle) * radius;
            // Every ring spike is two blocks tall and shares the same stagger, so the whole ring
            // erupts together.
            spawnSpike(level, x, findGround(level, x, center.y, z), z, 2,
                    baseStagger, owner);
        }
    }

    /** Ground position of the given step of a wave running along a horizontal direction. */
    public static Vec3 wavePosition(Level level, Vec3 origin, Vec3 horizontalDirection, int index) {
        Vec3 direction = new Vec3(horizontalDirection.x, 0, horizontalDirection.z).normalize();
        // Step 1 lands 3.1 blocks from the origin, step 2 at 4.7 and step 3 at 6.3, 1.6 blocks
        // apart.
        double distance = 1.5 + index * 1.6;
        double x = origin.x + direction.x * distance;
        double z = origin.z + direction.z * distance;
        return new Vec3(x, findGround(level, x, origin.y, z), z);
    }

    /** A line of spikes that erupt one after another along a direction. */
    public static void spawnWave(Level level, double originX, double footY, double originZ,
                                 Vec3 horizontalDirection, int count, @Nullable LivingEntity owner) {
        Vec3 horizontal = new Vec3(horizontalDirection.x, 0, horizontalDirection.z);
        // A direction with no horizontal part has no line to follow, so no spikes are spawned.
        if (horizontal.lengthSqr() < 1e-4) {
            return;
        }
        horizontal = horizontal.normalize();
        Vec3 origin = new Vec3(originX, footY, originZ);
        for (int i = 1; i <= count; i++) {
            Vec3 point = wavePosition(level, origin, horizontal, i);
            // Heights are 2 or 3 at random, and the staggers run 6, 8, 10 and so on, so each spike
            // erupts two ticks after the one before.
            spawnSpike(level, point.x, point.y, point.z, 2 + level.getRandom().nextInt(2),
                    6 + (i - 1) * 2, owner);
        }
    }

    /**
     * Top of the first solid block with air above it, scanning down from two blocks above
     * {@code near}; {@code near} if none is found within six blocks.
     */
    public static double findGround(Level level, double x, double near, double z) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(
                Mth.floor(x), Mth.floor(near) + 2, Mth.floor(z));
        // Checks from two blocks above near down to three blocks below it; any non-air block
        // counts as ground, including non-solid ones.
        for (int i = 0; i < 6; i++) {
            if (!level.getBlockState(pos).isAir() && level.getBlockState(pos.above()).isAir()) {
                return pos.getY() + 1;
            }
            pos.move(0, -1, 0);
        }
        // The fallback is near itself, unfloored, not a block boundary.
        return near;
    }

    @Override
    public void tick() {
        if (stagger > 0) {
            stagger--;
            // Every third stagger tick the server sends six snowflakes in a circle whose phase
            // shifts with the stagger.
            if (this.level() instanceof ServerLevel serverLevel && stagger % 3 == 0) {
                // Telegraph the coming eruption.
                for (int i = 0; i < 6; i++) {
                    double angle = Math.PI * 2 * i / 6 + stagger * 0.4;
                    serverLevel.sendParticles(ParticleTypes.SNOWFLAKE,
                            this.getX() + Math.cos(angle) * 0.6, this.getY() + 0.1,
                            this.getZ() + Math.sin(angle) * 0.6,
                            1, 0, 0, 0, 0.0);
                }
            }
            return;
        }
        // Placing, striking and shattering happen on the server only.
        if (this.level().isClientSide()) {
            return;
        }

        ticks++;
        if (ticks <= RISE) {
            // Example: maxHeight 2 places layer 0 on ticks 1 and 2 and layer 1 on ticks 3 and 4;
            // tick 5 asks for layer 2 and is skipped.
            int level = (ticks - 1) / 2;
            if (level < maxHeight) {
                placeLevel(level);
            }
        }
        // Runs after layer 0 has been tried; placeLevel leaves any block holding a living entity
        // empty, so a victim is not sealed inside the ice.
        if (ticks == 1 && !struck) {
            struck = true;
            strike();
        }
        if (ticks == HOLD_END) {
            shatter();
        }
        // discard() leads to remove(DISCARDED); by now shatter has emptied placed, so nothing is
        // cleared twice.
        if (ticks >= LIFE) {
            this.discard();
        }
    }

    private void placeLevel(int level) {
        BlockPos pos = this.blockPosition().above(level);
        BlockState existing = this.level().getBlockState(pos);
        boolean occupied = !this.level().getEntitiesOfClass(LivingEntity.class,
                new AABB(pos), Entity::isAlive).isEmpty();
        if ((existing.isAir() || existing.canBeReplaced()) && !occupied) {
            // The top layer is ice and lower ones packed ice; with maxHeight 3, layers 0 and 1 are
            // packed ice and layer 2 is ice.
            BlockState block = level >= maxHeight - 1
                    ? Blocks.ICE.defaultBlockState() : Blocks.PACKED_ICE.defaultBlockState();
            this.level().setBlock(pos, block, FLAGS);
            placed.add(pos.immutable());
            // The break sound is tied to the bottom layer only.
            if (level == 0) {
                this.level().playSound(null, pos, SoundEvents.GLASS_BREAK,
                        SoundSource.HOSTILE, 0.9F, 0.6F);
            }
        }
    }

    /** One direct hit, applied as the spike starts to rise. */
    private void strike() {
        Entity owner = ownerEntity();
        // The box is 1.4 blocks wide and reaches from just below the base to 0.6 above the full
        // column height.
        AABB reach = new AABB(this.getX() - 0.7, this.getY() - 0.2, this.getZ() - 0.7,
                this.getX() + 0.7, this.getY() + maxHeight + 0.6, this.getZ() + 0.7);
        for (LivingEntity living : this.level().getEntitiesOfClass(LivingEntity.class, reach,
                e -> e != owner && e.isAlive())) {
            living.hurt(this.damageSources().freeze(), 6.0F);
            // Sets syncVelocity after the upward push so the changed motion is sent on.
            living.push(0, 0.55, 0);
            living.syncVelocity = true;
            Frostbite.apply(living, 1, owner);
        }
        if (this.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.SNOWFLAKE, this.getX(), this.getY() + 0.6, this.getZ(),
                    14, 0.3, 0.5, 0.3, 0.03);
        }
    }

    private void shatter() {
        for (BlockPos pos : placed) {
            BlockState state = this.level().getBlockState(pos);
            // Blocks that are no longer ice or packed ice are left as they are.
            if (state.is(Blocks.PACKED_ICE) || state.is(Blocks.ICE)) {
                this.level().levelEvent(2001, pos, Block.getId(state)); // block-break effect
                this.level().setBlock(pos, Blocks.AIR.defaultBlockState(), FLAGS);
            }
        }
        // Emptying the list makes a later shatter or remove do nothing.
        placed.clear();
    }

    @Nullable
    private Entity ownerEntity() {
        // Returns null on the client, for a spike without an owner, or when the UUID matches no
        // loaded entity.
        return ownerUuid != null && this.level() instanceof ServerLevel serverLevel
                ? serverLevel.getEntity(ownerUuid) : null;
    }

    @Override
    public void remove(RemovalReason reason) {
        // Clear any ice left standing when the spike is discarded early.
        if (!this.level().isClientSide() && reason == RemovalReason.DISCARDED && !placed.isEmpty()) {
            shatter();
        }
        super.remove(reason);
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Reports that no damage was taken from any source.
        return false;
    }

    @Override
    public boolean shouldBeSaved() {
        // Spikes are never written with the chunk, so a spike does not come back after a reload.
        return false;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
    }
}
