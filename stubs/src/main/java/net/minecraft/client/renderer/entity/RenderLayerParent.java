// Stand-in for Minecraft's RenderLayerParent: a renderer whose model layers draw over.
package net.minecraft.client.renderer.entity;

public interface RenderLayerParent<S, M> {
    M getModel();
}
