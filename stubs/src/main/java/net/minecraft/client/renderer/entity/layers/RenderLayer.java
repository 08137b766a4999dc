// Stand-in for Minecraft's RenderLayer: an extra pass over the parent's model.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.*;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

public abstract class RenderLayer<S extends EntityRenderState, M extends EntityModel<? super S>> {
    private final RenderLayerParent<S, M> renderer;
    public RenderLayer(RenderLayerParent<S, M> renderer) { this.renderer = renderer; }
    public M getParentModel() { return renderer.getModel(); }
    public abstract void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, S state, float yRot, float xRot);

    /** The parent model again, with another texture, at the given order; nothing for an invisible entity. */
    protected static <S extends LivingEntityRenderState> void coloredCutoutModelCopyLayerRender(
            Model<? super S> model, Identifier texture, PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, S state,
            int color, int order) {
        if (!state.isInvisible) {
            // The color is ignored here, unlike Minecraft, which tints the copy with it.
            collector.order(order).submitModel(model, state, poseStack, RenderTypes.entityCutoutNoCull(texture), lightCoords,
                    OverlayTexture.NO_OVERLAY, state.outlineColor);
        }
    }
}
