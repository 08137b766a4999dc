package com.example.frostbear.item;

import com.example.frostbear.registry.ModEffects;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The Frost Bear's heart. Using it wakes it: the user gains Winter's Heart, one heart is used up,
 * and the hearts cool down before the next can wake.
 */
public class FrozenHeartItem extends Item {
    /** Ticks between activations; 400 is twenty seconds. */
    public static final int COOLDOWN = 400;
    /** Ticks of Winter's Heart per activation; 600 is thirty seconds. */
    public static final int DURATION = 600;
    /** Entity event id the client answers with the awakening burst. */
    public static final byte ACTIVATION_EVENT = 67;

    public FrozenHeartItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player user, InteractionHand hand) {
        ItemStack stack = user.getItemInHand(hand);
        // A heart still cooling down is refused, so no second heart is used up.
        if (user.getCooldowns().isOnCooldown(stack)) {
            return InteractionResult.FAIL;
        }
        // The cooldown is keyed on the hearts while the stack still holds one, before the last is used up.
        user.getCooldowns().addCooldown(stack, COOLDOWN);
        // Only the server applies the effect, broadcasts the burst and uses up the heart. The
        // client just mirrors the cooldown and reports success.
        if (!level.isClientSide()) {
            user.addEffect(new MobEffectInstance(ModEffects.WINTERS_HEART.holder(), DURATION, 0));
            // Sent to the user's client and the clients tracking the user, which answer
            // ACTIVATION_EVENT with the burst.
            level.broadcastEntityEvent(user, ACTIVATION_EVENT);
            // Creative users keep the heart, but the cooldown still applies.
            if (!user.isCreative()) {
                stack.shrink(1);
            }
        }
        // Each side reports success in its own form, so the use goes through on both.
        return level.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.SUCCESS_SERVER;
    }
}
