// Stand-in for Minecraft's LocalPlayer: the player this client controls.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    /** The item last shown popping up on screen. */
    public ItemStack itemActivation = ItemStack.EMPTY;
    public LocalPlayer(ClientLevel level) { super(level); }
    @Override
    public void tick() { super.tick(); }

    /** Whether the player may start or keep sprinting. */
    public boolean isSprintingPossible(boolean allowedInShallowWater) { return !isUsingItem(); }

    /** Shows the item popping up on screen, as a totem does. */
    public void displayItemActivation(ItemStack stack) { itemActivation = stack; }
}
