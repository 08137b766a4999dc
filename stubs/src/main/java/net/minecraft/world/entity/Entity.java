// Stand-in for Minecraft's Entity: position, motion with block collision, fire, freezing and removal.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.syncher.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.*;
import net.minecraft.tags.TagKey;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private static int nextId;
    private final int id = ++nextId;
    private final EntityType<?> type;
    private final Level level;
    protected final RandomSource random;
    protected final SynchedEntityData entityData;
    private UUID uuid;
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private boolean onGround;
    public boolean horizontalCollision;
    public boolean noPhysics;
    /** Set when the velocity changed on the server and must be sent to clients. */
    public boolean syncVelocity;
    public int tickCount;
    public double fallDistance;
    private boolean noGravity;
    private boolean invisible;
    private boolean sprinting;
    private int remainingFireTicks;
    private int ticksFrozen;
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Seeded from the level's random, or from the id when there is no level; Minecraft gives
        // each entity an unseeded random.
        this.random = RandomSource.create(level == null ? id : level.getRandom().nextLong());
        this.uuid = new UUID(random.nextLong(), random.nextLong());
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) { }
    protected abstract void readAdditionalSaveData(ValueInput input);
    protected abstract void addAdditionalSaveData(ValueOutput output);
    public abstract boolean hurtServer(ServerLevel level, DamageSource source, float amount);

    public final void hurt(DamageSource source, float amount) {
        if (level instanceof ServerLevel serverLevel) hurtServer(serverLevel, source, amount);
    }

    public void tick() { baseTick(); }

    /** Age, burning, and the fire or lava the entity stands in. */
    public void baseTick() {
        tickCount++;
        if (level.isClientSide()) return;
        // Only the block at the feet counts and baseTick never extinguishes; Minecraft checks
        // every block the box touches and puts fire out in water or rain.
        var feet = level.getBlockState(blockPosition());
        if (feet.is(net.minecraft.world.level.block.Blocks.LAVA)) {
            remainingFireTicks = Math.max(remainingFireTicks, 300);
            if (tickCount % 10 == 0) hurt(damageSources().lava(), 4.0F);
        } else if (feet.is(net.minecraft.world.level.block.Blocks.FIRE)) {
            remainingFireTicks = Math.max(remainingFireTicks, 160);
            if (tickCount % 10 == 0) hurt(damageSources().inFire(), 1.0F);
        } else if (remainingFireTicks > 0) {
            if (remainingFireTicks % 20 == 0) hurt(damageSources().source(net.minecraft.world.damagesource.DamageTypes.ON_FIRE, null), 1.0F);
            remainingFireTicks--;
        }
    }

    /** Moves by the given amount, stopping at blocks that block motion, axis by axis. */
    public void move(Vec3 delta) {
        if (noPhysics) {
            setPos(x + delta.x, y + delta.y, z + delta.z);
            return;
        }
        // Motion-blocking blocks act as full cubes, X always precedes Z, there is no step-up and
        // fall distance is never added; Minecraft uses block shapes, orders horizontal axes by
        // size, climbs small steps and tracks falls.
        AABB box = getBoundingBox();
        double dy = collide(box, 1, delta.y);
        box = box.move(0, dy, 0);
        double dx = collide(box, 0, delta.x);
        box = box.move(dx, 0, 0);
        double dz = collide(box, 2, delta.z);
        horizontalCollision = dx != delta.x || dz != delta.z;
        onGround = delta.y < 0 && dy != delta.y;
        deltaMovement = new Vec3(dx != delta.x ? 0 : deltaMovement.x, dy != delta.y ? 0 : deltaMovement.y, dz != delta.z ? 0 : deltaMovement.z);
        setPos(x + dx, y + dy, z + dz);
    }

    private double collide(AABB box, int axis, double d) {
        if (d == 0) return 0;
        AABB swept = box.move(axis == 0 ? d : 0, axis == 1 ? d : 0, axis == 2 ? d : 0);
        double[] lo = {Math.min(box.minX, swept.minX), Math.min(box.minY, swept.minY), Math.min(box.minZ, swept.minZ)};
        double[] hi = {Math.max(box.maxX, swept.maxX), Math.max(box.maxY, swept.maxY), Math.max(box.maxZ, swept.maxZ)};
        double[] min = {box.minX, box.minY, box.minZ};
        double[] max = {box.maxX, box.maxY, box.maxZ};
        for (int bx = Mth.floor(lo[0]); bx < hi[0]; bx++)
            for (int by = Mth.floor(lo[1]); by < hi[1]; by++)
                for (int bz = Mth.floor(lo[2]); bz < hi[2]; bz++) {
                    if (!level.getBlockState(new BlockPos(bx, by, bz)).blocksMotion()) continue;
                    double blockMin = axis == 0 ? bx : axis == 1 ? by : bz;
                    if (d > 0 && blockMin >= max[axis] - 1.0E-7) d = Math.min(d, blockMin - max[axis]);
                    if (d < 0 && blockMin + 1 <= min[axis] + 1.0E-7) d = Math.max(d, blockMin + 1 - min[axis]);
                }
        return d;
    }

    public Level level() { return level; }
    public EntityType<?> getType() { return type; }
    public boolean is(TagKey<EntityType<?>> tag) { return tag.contains(BuiltInRegistries.ENTITY_TYPE.getKey(type)); }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public RandomSource getRandom() { return random; }
    public DamageSources damageSources() { return level.damageSources(); }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    /** The height at this fraction of the bounding box. */
    public double getY(double fraction) { return y + getBbHeight() * fraction; }
    public double getRandomX(double scale) { return x + (2.0 * random.nextDouble() - 1.0) * getBbWidth() * 0.5 * scale; }
    public double getRandomY() { return getY(random.nextDouble()); }
    public double getRandomZ(double scale) { return z + (2.0 * random.nextDouble() - 1.0) * getBbWidth() * 0.5 * scale; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }

    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    public float getEyeHeight() { return getBbHeight() * 0.85F; }
    public Vec3 getEyePosition() { return new Vec3(x, y + getEyeHeight(), z); }
    /**
     * The partial tick is ignored for yaw and pitch; Minecraft lerps from the previous tick's
     * rotation.
     */
    public float getViewYRot(float partialTick) { return yRot; }

    /** The unit vector the entity looks along: yaw 0 faces +z, pitch up is negative. */
    public Vec3 getViewVector(float partialTick) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(getViewYRot(partialTick));
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
    public void setDeltaMovement(double dx, double dy, double dz) { setDeltaMovement(new Vec3(dx, dy, dz)); }
    public void push(double dx, double dy, double dz) { setDeltaMovement(deltaMovement.add(dx, dy, dz)); }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public boolean onGround() { return onGround; }
    public double distanceToSqr(Entity other) { return position().distanceToSqr(other.position()); }
    public double distanceToSqr(Vec3 point) { return position().distanceToSqr(point); }
    public boolean isAlive() { return removalReason == null; }
    public boolean isRemoved() { return removalReason != null; }
    public boolean isSpectator() { return false; }
    public boolean isOnFire() { return remainingFireTicks > 0; }
    public boolean isSprinting() { return sprinting; }
    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
    public int getTicksFrozen() { return ticksFrozen; }
    public void setTicksFrozen(int ticksFrozen) { this.ticksFrozen = ticksFrozen; }
    public int getTicksRequiredToFreeze() { return 140; }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public boolean isInvisible() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        // No silence check; Minecraft's Entity plays nothing while the entity is silent.
        level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch);
    }

    /** Position, yaw and the entity's own values. */
    public void saveWithoutId(ValueOutput output) {
        // Flat X, Y, Z and Yaw keys with no motion, pitch or UUID; Minecraft saves Pos, Motion and
        // Rotation lists and much more.
        output.putDouble("X", x);
        output.putDouble("Y", y);
        output.putDouble("Z", z);
        output.putDouble("Yaw", yRot);
        addAdditionalSaveData(output);
    }

    public void load(ValueInput input) {
        snapTo(input.getDoubleOr("X", 0), input.getDoubleOr("Y", 0), input.getDoubleOr("Z", 0), (float) input.getDoubleOr("Yaw", 0), 0);
        readAdditionalSaveData(input);
    }

    public boolean shouldBeSaved() { return isAlive() && type.canSerialize(); }
    public void discard() { remove(RemovalReason.DISCARDED); }

    public void remove(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
    }

    @Override
    public String toString() { return getClass().getSimpleName() + "#" + id + position(); }

    /**
     * Two reasons only; Minecraft adds unload and dimension-change reasons.
     */
    public enum RemovalReason {
        KILLED, DISCARDED
    }
}
