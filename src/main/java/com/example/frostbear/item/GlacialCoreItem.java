/*
 * A plain item whose only added behaviour is three translated tooltip lines: lore in dark aqua,
 * use in gray and recipe in aqua, in that order.
 */
package com.example.frostbear.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class GlacialCoreItem extends Item {
    public GlacialCoreItem(Properties properties) {
        super(properties);
    }

    /**
     * Nothing here reads the stack, context or flag, so every stack shows the same three lines,
     * with or without advanced tooltips.
     */
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> consumer, TooltipFlag flag) {
        consumer.accept(Component.translatable("tooltip.frostbear.glacial_core.lore").withStyle(ChatFormatting.DARK_AQUA));
        consumer.accept(Component.translatable("tooltip.frostbear.glacial_core.use").withStyle(ChatFormatting.GRAY));
        consumer.accept(Component.translatable("tooltip.frostbear.glacial_core.recipe").withStyle(ChatFormatting.AQUA));
    }
}
