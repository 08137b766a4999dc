/*
 * Draws the cracks texture over the bear's model as a render layer, but only when the render state
 * marks the bear enraged or its guard thawed; otherwise the layer draws nothing.
 */
package com.example.frostbear.client;

import com.example.frostbear.FrostBear;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.Identifier;

/**
 * Crack overlay, shown while the bear is enraged or its guard has thawed.
 */
public class FrostBearCracksLayer extends RenderLayer<FrostBearRenderState, FrostBearEntityModel> {

    private static final Identifier CRACKS = FrostBear.id("textures/entity/frost_bear_cracks.png");

    public FrostBearCracksLayer(RenderLayerParent<FrostBearRenderState, FrostBearEntityModel> parent) {
        super(parent);
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords,
                       FrostBearRenderState state, float yRot, float xRot) {
        if (state.enraged || state.guardThawed) {
            // Reuses the parent model's current pose with the cracks texture and an opaque white
            // tint, so the texture shows with its own colours.
            coloredCutoutModelCopyLayerRender(getParentModel(), CRACKS, poseStack, submitNodeCollector,
                    lightCoords, state, 0xFFFFFFFF, 1);
        }
    }
}
