// Stand-in for Minecraft's LivingEntityRenderer: poses the model and submits it, then its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.*;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
    protected final M model;
    protected final List<RenderLayer<S, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        // The shadow radius is ignored here, while Minecraft keeps it to draw the shadow.
        this.model = model;
    }

    @Override
    public M getModel() { return model; }
    public final boolean addLayer(RenderLayer<S, M> layer) { return layers.add(layer); }
    public abstract Identifier getTextureLocation(S state);
    @Override
    public void extractRenderState(T entity, S state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.yRot = Mth.wrapDegrees(entity.yHeadRot - entity.yBodyRot);
        state.xRot = entity.getXRot();
        state.walkAnimationPos = entity.walkDist;
        state.walkAnimationSpeed = (float) Math.min(1.0, Math.sqrt(entity.getDeltaMovement().horizontalDistanceSqr()) * 4.0);
        state.deathTime = entity.deathTime > 0 ? entity.deathTime + partialTick : 0.0F;
    }

    @Override
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector) {
        model.setupAnim(state);
        // Light is fixed at full brightness here, while Minecraft passes the state's light, and
        // the pose stack is not flipped or moved first.
        collector.submitModel(model, state, poseStack, RenderTypes.entityCutoutNoCull(getTextureLocation(state)), 0xF000F0,
                OverlayTexture.NO_OVERLAY, state.outlineColor);
        for (RenderLayer<S, M> layer : layers) layer.submit(poseStack, collector, 0xF000F0, state, state.yRot, state.xRot);
    }
}
