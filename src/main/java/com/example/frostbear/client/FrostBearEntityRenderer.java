package com.example.frostbear.client;

import com.example.frostbear.entity.FrostBearEntity;
import com.example.frostbear.entity.FrostBearMove;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public class FrostBearEntityRenderer extends MobRenderer<FrostBearEntity, FrostBearRenderState, FrostBearEntityModel> {

    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("frostbear", "textures/entity/frost_bear.png");

    public FrostBearEntityRenderer(EntityRendererProvider.Context context) {
        // 1.75 is the shadow radius.
        super(context, new FrostBearEntityModel(context.bakeLayer(ModModelLayers.FROST_BEAR)), 1.75f);
        // Layer order sets draw order; the eyes layer added after draws over the cracks.
        this.addLayer(new FrostBearCracksLayer(this)); // cracks drawn before the eyes
        this.addLayer(new FrostBearEyesFeatureRenderer(this));
    }

    @Override
    public Identifier getTextureLocation(FrostBearRenderState state) {
        return TEXTURE;
    }

    @Override
    public FrostBearRenderState createRenderState() {
        return new FrostBearRenderState();
    }

    @Override
    public void extractRenderState(FrostBearEntity entity, FrostBearRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // The model drives the swing + hurt pose off attackTime / hurtTime.
        state.attackTime = entity.getSwingAnimation(partialTick);
        // Interpolated toward the next tick and clamped so the model never sees negative hurt
        // time.
        state.hurtTime = Math.max(0f, entity.hurtTime - partialTick);
        // Mirror the current signature move so the model can choreograph it.
        state.move = entity.getMove();
        // Zero when idle, so a stale tick does not carry into the next move.
        state.moveTick = state.move == FrostBearMove.NONE ? 0f : entity.getMoveTick() + partialTick;
        state.moveLength = entity.getMoveLength();
        state.enraged = entity.isEnraged();
        state.guardThawed = entity.isGuardThawed();
        state.aggressive = entity.isAggressive();
        // Desync the idle face cycles per bear so a pack doesn't move in unison.
        state.animationOffset = (entity.getId() * 0.618034f % 1.0f) * 1000f;
    }
}
