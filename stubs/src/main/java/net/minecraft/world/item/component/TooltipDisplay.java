// Stand-in for Minecraft's TooltipDisplay: which tooltip parts show.
package net.minecraft.world.item.component;

/**
 * There is no set of hidden components here, unlike Minecraft.
 */
public record TooltipDisplay(boolean hideTooltip) {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay(false);
}
