// Stand-in for Minecraft's net.minecraft.client.renderer.entity.RenderLayerParent: a renderer whose model layers draw over.
package net.minecraft.client.renderer.entity;

public interface RenderLayerParent<S, M> {
    M getModel();
}
