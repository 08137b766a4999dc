/*
 * Frostfang's melee hits add one Frostbite stack, and its damage bonus reports 20% extra against
 * targets that already have Frostbite. Using it launches a ground wave of ice spikes along the
 * player's horizontal facing. The use path checks the cooldown first. Only the server spawns the
 * wave, plays two sounds and draws a snowflake trail. Both sides then start a 120-tick cooldown.
 * aimDirection feeds both the spike wave and the trail, so the snowflakes land on the positions
 * the wave is given.
 */
package com.example.frostbear.item;

import com.example.frostbear.effect.Frostbite;
import com.example.frostbear.entity.IceSpikeEntity;
import com.example.frostbear.registry.ModSounds;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class FrostfangItem extends Item {
    /**
     * In ticks; at the standard 20 ticks per second this is six seconds.
     */
    public static final int COOLDOWN = 120;
    /**
     * Used both as the wave's spike count and as the number of trail steps, 1 through 6, that get
     * particles.
     */
    public static final int SPIKES = 6;
    private static final float FROSTBITTEN_BONUS = 0.2F;

    public FrostfangItem(Properties properties) {
        super(properties);
    }

    /**
     * A horizontal unit vector built from yaw alone, with pitch ignored, so looking down still
     * aims along the ground; yaw 0 gives (0, 0, 1) and yaw 90 gives (-1, 0, 0).
     */
    public static Vec3 aimDirection(Player player) {
        double yaw = Math.toRadians(player.getYRot());
        return new Vec3(-Math.sin(yaw), 0.0, Math.cos(yaw));
    }

    /**
     * The bonus scales with the incoming damage rather than being flat: 10 damage against a target
     * with at least one Frostbite stack adds 2.0, while a non-living or unfrostbitten target adds
     * 0.
     */
    public float getAttackDamageBonus(Entity entity, float damage, DamageSource damageSource) {
        return entity instanceof LivingEntity living && Frostbite.stacks(living) > 0
                ? damage * FROSTBITTEN_BONUS
                : 0.0F;
    }

    @Override
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        Frostbite.apply(target, 1, attacker);
        super.hurtEnemy(stack, target, attacker);
    }

    @Override
    public InteractionResult use(Level level, Player user, InteractionHand hand) {
        ItemStack stack = user.getItemInHand(hand);
        // A use during the cooldown fails on either side without spawning anything or restarting
        // the timer.
        if (user.getCooldowns().isOnCooldown(stack)) {
            return InteractionResult.FAIL;
        }

        // playSound with a null player sends the sound to everyone nearby, the user included.
        if (!level.isClientSide()) {
            IceSpikeEntity.spawnWave(level, user.getX(), user.getY(), user.getZ(), aimDirection(user), SPIKES, user);
            level.playSound(null, user.getX(), user.getY(), user.getZ(), ModSounds.FROST_BEAR_CHARGE.get(),
                    SoundSource.PLAYERS, 1.0F, 0.9F);
            level.playSound(null, user.getX(), user.getY(), user.getZ(), SoundEvents.AMETHYST_BLOCK_CHIME,
                    SoundSource.PLAYERS, 1.2F, 0.65F);
            if (level instanceof ServerLevel serverLevel) {
                Vec3 direction = aimDirection(user);
                // Five snowflakes per step, 0.15 above each wave position, so six steps give 30
                // particles, plus the 28-particle burst at the user's mid-height below.
                for (int step = 1; step <= SPIKES; step++) {
                    Vec3 at = IceSpikeEntity.wavePosition(level, user.position(), direction, step);
                    serverLevel.sendParticles(ParticleTypes.SNOWFLAKE, at.x, at.y + 0.15, at.z,
                            5, 0.15, 0.05, 0.15, 0.01);
                }
                serverLevel.sendParticles(ParticleTypes.SNOWFLAKE, user.getX(), user.getY(0.5), user.getZ(),
                        28, 0.7, 0.7, 0.7, 0.08);
            }
        }
        // Runs on client and server alike, so each side's tracker holds the cooldown and the FAIL
        // check above also trips locally.
        user.getCooldowns().addCooldown(stack, COOLDOWN);
        return level.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.SUCCESS_SERVER;
    }

    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> consumer, TooltipFlag flag) {
        // Three translated lines in fixed order: hit effect in aqua, ability in gray, cooldown in
        // dark gray.
        consumer.accept(Component.translatable("tooltip.frostbear.frostfang.hit").withStyle(ChatFormatting.AQUA));
        consumer.accept(Component.translatable("tooltip.frostbear.frostfang.ability").withStyle(ChatFormatting.GRAY));
        consumer.accept(Component.translatable("tooltip.frostbear.frostfang.cooldown").withStyle(ChatFormatting.DARK_GRAY));
    }
}
