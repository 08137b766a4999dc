package com.example.frostbear.item;

import com.example.frostbear.registry.ModEffects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Hot stew that cures Frostbite once eaten and leaves the eater briefly thawed.
 */
public class WarmingStewItem extends Item {
    /**
     * Always edible, so a frostbitten player at full hunger can still eat it.
     */
    public static final FoodProperties FOOD = new FoodProperties.Builder()
            .nutrition(6)
            .saturationModifier(0.6F)
            .alwaysEdible()
            .build();
    /** Ticks of Thaw after eating; 100 is five seconds. */
    public static final int THAW_TICKS = 100;

    public WarmingStewItem(Properties properties) {
        super(properties);
    }

    /**
     * The cure comes only when eating finishes, not when it starts.
     */
    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity user) {
        // The parent call eats the stew first. Its returned stack is what the hand holds
        // afterwards.
        ItemStack result = super.finishUsingItem(stack, level, user);
        // Effects change only on the server. The client learns of them from it.
        if (!level.isClientSide()) {
            user.removeEffect(ModEffects.FROSTBITE.holder());
            // Vanilla freezing counts separately from the Frostbite effect, so it is cleared too.
            user.setTicksFrozen(0);
            // Thaw is added after Frostbite is removed and lasts THAW_TICKS at level I.
            user.addEffect(new MobEffectInstance(ModEffects.THAW.holder(), THAW_TICKS, 0));
        }
        return result;
    }
}
