/*
 * Adds a render layer to the frost bear's renderer that draws the parent model a second time with
 * an eyes render type, so only the eye texture shows over the body; the per-frame render state
 * decides which texture.
 */
package com.example.frostbear.client;

import com.example.frostbear.FrostBear;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;

/**
 * Submits the glowing eyes layer, using the calm or enraged eyes texture depending on
 * {@link FrostBearRenderState#enraged}. Submitted with order 2 via
 * {@link SubmitNodeCollector#order}.
 */
public class FrostBearEyesFeatureRenderer extends RenderLayer<FrostBearRenderState, FrostBearEntityModel> {

    /**
     * Both render types are built once, when the class loads, and shared by every layer instance.
     */
    private static final RenderType CALM = RenderTypes.eyes(FrostBear.id("textures/entity/frost_bear_eyes.png"));
    private static final RenderType ENRAGED = RenderTypes.eyes(FrostBear.id("textures/entity/frost_bear_glow_enraged.png"));

    public FrostBearEyesFeatureRenderer(RenderLayerParent<FrostBearRenderState, FrostBearEntityModel> renderer) {
        super(renderer);
    }

    @Override
    public void submit(
        PoseStack poseStack,
        SubmitNodeCollector collector,
        int packedLight,
        FrostBearRenderState renderState,
        float yRot,
        float xRot
    ) {
        // The parent model is drawn again with the pose it already has for this frame. NO_OVERLAY
        // keeps the hurt tint off the eyes, and passing the state's outline colour lets the eyes
        // join any entity outline.
        collector.order(2).submitModel(
            getParentModel(),
            renderState,
            poseStack,
            renderState.enraged ? ENRAGED : CALM,
            packedLight,
            OverlayTexture.NO_OVERLAY,
            renderState.outlineColor
        );
    }
}
