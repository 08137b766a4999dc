// Stand-in for Minecraft's Hud: the in-game overlay and its action bar message.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public class Hud {
    private boolean hidden;
    private @Nullable Component overlayMessage;
    public boolean isHidden() { return hidden; }
    /**
     * animateColor is ignored, unlike Minecraft's.
     */
    public void setOverlayMessage(Component message, boolean animateColor) { this.overlayMessage = message; }
    public @Nullable Component getOverlayMessage() { return overlayMessage; }
}
