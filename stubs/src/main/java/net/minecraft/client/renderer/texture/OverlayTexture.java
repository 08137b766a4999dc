// Stand-in for Minecraft's OverlayTexture: the hurt and white flash overlay.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int NO_OVERLAY = 655360;
}
