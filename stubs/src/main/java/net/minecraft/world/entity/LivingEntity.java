// Stand-in for Minecraft's LivingEntity: health, effects, attributes, hands, damage, death and walking.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.*;

import org.jspecify.annotations.Nullable;

/**
 * Health here is a plain field rather than synced entity data, and damage meets no armor,
 * resistance or invulnerability window, unlike Minecraft, where a second hit within the hurt
 * cooldown is reduced or ignored.
 */
public abstract class LivingEntity extends Entity {
    public int hurtTime;
    public int deathTime;
    public float yBodyRot;
    public float yHeadRot;
    /** Forward input, in blocks per tick, that travel turns into motion along the body's yaw. */
    public float zza;
    public float walkDist;
    private float nextStep;
    private final AttributeMap attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    protected boolean dead;
    private @Nullable LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private @Nullable DamageSource lastDamageSource;
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;
    private ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;
    private int swingTime = -1;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = getMaxHealth();
        this.yHeadRot = this.yBodyRot = getYRot();
    }

    @Override
    protected void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder builder) { }
    @Override
    protected void readAdditionalSaveData(ValueInput input) { setHealth((float) input.getDoubleOr("Health", getMaxHealth())); }
    @Override
    protected void addAdditionalSaveData(ValueOutput output) { output.putDouble("Health", health); }
    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide()) tickEffects((ServerLevel) level());
        if (hurtTime > 0) hurtTime--;
        if (swingTime >= 0 && ++swingTime > 6) swingTime = -1;
        if (isDeadOrDying()) {
            if (++deathTime >= 20) remove(RemovalReason.KILLED);
            return;
        }
        updateUsingItem();
        aiStep();
    }

    protected void aiStep() {
        if (!level().isClientSide()) serverAiStep();
        travel();
    }

    protected void serverAiStep() { }

    /** Walks forward by zza along the body's yaw, falls, collides, and slows by friction. */
    protected void travel() {
        // Ignores the movement speed attribute and block friction: zza moves the entity directly
        // and ground friction is fixed, unlike Minecraft, which scales input by speed and uses the
        // friction of the block below.
        Vec3 v = getDeltaMovement();
        if (zza != 0) {
            double yaw = Math.toRadians(yBodyRot);
            v = new Vec3(-Math.sin(yaw) * zza, v.y, Math.cos(yaw) * zza);
        }
        if (!isNoGravity()) v = v.add(0, -0.08, 0);
        setDeltaMovement(v);
        double startX = getX();
        double startZ = getZ();
        move(getDeltaMovement());
        walkDist += (float) Math.sqrt((getX() - startX) * (getX() - startX) + (getZ() - startZ) * (getZ() - startZ));
        if (onGround() && walkDist > nextStep) {
            nextStep = walkDist + 1.0F;
            playStepSound(blockPosition().below(), level().getBlockState(blockPosition().below()));
        }
        if (onGround()) {
            if (fallDistance > 3 && !level().isClientSide()) hurt(damageSources().fall(), (float) Math.ceil(fallDistance - 3));
            fallDistance = 0;
        } else if (v.y < 0) {
            fallDistance -= v.y;
        }
        double friction = onGround() ? 0.546 : 0.91;
        Vec3 after = getDeltaMovement();
        setDeltaMovement(after.x * friction, after.y * 0.98, after.z * friction);
    }

    // ---- Health and damage ----

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }

    public void heal(float amount) {
        if (health > 0) setHealth(health + amount);
    }

    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public boolean isDeadOrDying() { return health <= 0.0F; }
    @Override
    public boolean isAlive() { return super.isAlive() && !isDeadOrDying(); }

    /** Takes the damage from health, starts hurt time, remembers the attacker, and dies at zero. */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isRemoved() || dead || isDeadOrDying()) return false;
        lastDamageSource = source;
        setHealth(health - Math.max(0.0F, amount));
        hurtTime = 10;
        if (source.getEntity() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = tickCount;
            Entity direct = source.getDirectEntity();
            if (direct != null) knockback(0.4, direct.getX() - getX(), direct.getZ() - getZ());
        }
        if (isDeadOrDying()) {
            die(source);
        } else {
            SoundEvent hurt = getHurtSound(source);
            if (hurt != null) playSound(hurt, 1.0F, 1.0F);
        }
        return true;
    }

    protected @Nullable SoundEvent getHurtSound(DamageSource source) { return null; }
    protected @Nullable SoundEvent getDeathSound() { return null; }
    protected void playStepSound(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state) { }

    public void die(DamageSource source) {
        if (dead) return;
        dead = true;
        SoundEvent death = getDeathSound();
        if (death != null) playSound(death, 1.0F, 1.0F);
        if (level() instanceof ServerLevel serverLevel) {
            if (source.getEntity() instanceof Player killer) killer.killedEntity(serverLevel, this, source);
            dropAllDeathLoot(serverLevel, source);
            serverLevel.broadcastEntityEvent(this, (byte) 3);
        }
    }

    /** Drops the entity type's loot table, entities/{type}. */
    protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
        // Drops no equipment and no experience, unlike Minecraft, which adds both to the loot
        // table's drops.
        Identifier type = BuiltInRegistries.ENTITY_TYPE.getKey(getType());
        for (ItemStack stack : LootTable.getRandomItems(Identifier.fromNamespaceAndPath(type.namespace(), "entities/" + type.path()), getRandom())) {
            level.addFreshEntity(new ItemEntity(level, getX(), getY(), getZ(), stack));
        }
    }

    public @Nullable LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }

    public @Nullable DamageSource getLastDamageSource() { return lastDamageSource; }

    /** Pushes away from the point (x, z) relative to this entity, less by knockback resistance. */
    public void knockback(double strength, double x, double z) {
        strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        if (strength <= 0) return;
        Vec3 old = getDeltaMovement();
        Vec3 push = new Vec3(x, 0, z).normalize().scale(strength);
        setDeltaMovement(old.x / 2 - push.x, onGround() ? Math.min(0.4, old.y / 2 + strength) : old.y, old.z / 2 - push.z);
        syncVelocity = true;
    }

    /** A melee hit: attack damage, the held item's damage and bonus, then the item's hit hook. */
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        ItemStack weapon = getMainHandItem();
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE) + (weapon.isEmpty() ? 0 : weapon.getItem().properties().attackDamage());
        DamageSource source = this instanceof Player player ? damageSources().playerAttack(player) : damageSources().mobAttack(this);
        if (!weapon.isEmpty()) damage += weapon.getItem().getAttackDamageBonus(target, damage, source);
        boolean hurt = target.hurtServer(level, source, damage);
        if (hurt && target instanceof LivingEntity living && !weapon.isEmpty()) weapon.getItem().hurtEnemy(weapon, living, this);
        return hurt;
    }

    // ---- Attributes and effects ----

    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }
    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }
    public boolean canBeAffected(MobEffectInstance effect) { return true; }
    public boolean addEffect(MobEffectInstance effect) { return addEffect(effect, null); }

    public boolean addEffect(MobEffectInstance effect, @Nullable Entity source) {
        if (!canBeAffected(effect)) return false;
        MobEffectInstance old = activeEffects.get(effect.getEffect());
        if (old == null) {
            activeEffects.put(effect.getEffect(), effect);
        } else if (!old.update(effect)) {
            return false;
        }
        MobEffectInstance now = activeEffects.get(effect.getEffect());
        effect.getEffect().value().removeAttributeModifiers(attributes);
        effect.getEffect().value().addAttributeModifiers(attributes, now.getAmplifier());
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }
    public @Nullable MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }

    public boolean removeEffect(Holder<MobEffect> effect) {
        if (activeEffects.remove(effect) == null) return false;
        effect.value().removeAttributeModifiers(attributes);
        return true;
    }

    protected void tickEffects(ServerLevel level) {
        for (MobEffectInstance effect : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(effect.getEffect()) == effect && !effect.tick(level, this)) {
                if (activeEffects.get(effect.getEffect()) == effect) removeEffect(effect.getEffect());
            }
        }
    }

    // ---- Hands, swinging and using items ----

    public ItemStack getMainHandItem() { return mainHand; }
    public ItemStack getOffhandItem() { return offHand; }
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack;
        else offHand = stack;
    }

    /**
     * Ignores the hand and always swings for six ticks, unlike Minecraft, which records the arm
     * and lengthens or shortens the swing by effects.
     */
    public void swing(InteractionHand hand) { swingTime = 0; }

    /** How far through its swing the arm is, 0 when not swinging. */
    public float getSwingAnimation(float partialTick) {
        return swingTime < 0 ? 0.0F : Math.min(1.0F, (swingTime + partialTick) / 6.0F);
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        usedHand = hand;
        useItemRemaining = stack.getItem().getUseDuration(stack, this);
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    private void updateUsingItem() {
        if (!isUsingItem()) return;
        // Stops on any replaced stack, even one of the same item, unlike Minecraft, which keeps
        // using while the held item is the same; no per-tick use callback runs here either.
        if (getItemInHand(usedHand) != useItem) {
            stopUsingItem();
        } else if (--useItemRemaining <= 0 && !level().isClientSide()) {
            ItemStack result = useItem.getItem().finishUsingItem(useItem, level(), this);
            stopUsingItem();
            setItemInHand(usedHand, result);
        }
    }

    // ---- Sight ----

    /** A clear line from this entity's eyes to the other's eyes, through blocks that do not block motion. */
    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level()) return false;
        Vec3 from = getEyePosition();
        Vec3 to = other.getEyePosition();
        if (from.distanceToSqr(to) > 128 * 128) return false;
        return level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
    }

    @Override
    public float getViewYRot(float partialTick) { return yHeadRot; }
}
