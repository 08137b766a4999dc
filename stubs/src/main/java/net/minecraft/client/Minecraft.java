// Stand-in for Minecraft's Minecraft: the client's player, level and gui.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

import org.jspecify.annotations.Nullable;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public @Nullable LocalPlayer player;
    public @Nullable ClientLevel level;
    public final Gui gui = new Gui();
    public static Minecraft getInstance() { return INSTANCE; }
}
