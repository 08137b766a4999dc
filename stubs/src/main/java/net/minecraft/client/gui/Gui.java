// Stand-in for Minecraft's Gui: the hud and the open screen.
package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.Screen;

import org.jspecify.annotations.Nullable;

public class Gui {
    public final Hud hud = new Hud();
    private @Nullable Screen screen;
    public @Nullable Screen screen() { return screen; }
}
